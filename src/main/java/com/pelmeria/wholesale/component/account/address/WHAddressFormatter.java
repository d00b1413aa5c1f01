/*
 * Renders an address as HTML and converts it into a styled CharSequence. The HTML holds the person
 * lines, then street and number, the street attribute, and zip plus town. If the HTML conversion
 * throws, the exception is logged and the parent formatter's output is returned instead. Every
 * field goes through formatHtml, which escapes it and adds its separator only when the value is
 * non-blank. Missing fields therefore leave no stray spaces or breaks, except for the fixed break
 * after the street line.
 */
package com.pelmeria.wholesale.component.account.address;

import android.text.Html;
import android.util.Log;

import com.pelmeria.android.component.account.address.AddressFormatter;
import com.pelmeria.android.component.account.address.DefaultAddressFormatter;
import com.pelmeria.android.model.user.address.Address;
import com.pelmeria.android.resources.address.PostalAddress;
import com.pelmeria.android.resources.person.JuristicPerson;
import com.pelmeria.android.resources.person.NaturalPerson;
import com.pelmeria.android.resources.person.Person;
import com.pelmeria.utils.common.HtmlUtil;
import com.pelmeria.utils.componentfactory.Product;

@Product(
        productId = AddressFormatter.class,
        path = "commerce/wholesale"
)
public class WHAddressFormatter extends DefaultAddressFormatter {

    @Override
    public CharSequence format(Address address) {
        // format always requests multiFont, so zip and town are drawn in a different face from the
        // lines above.
        String html = addressToHtmlString(address, true);
        try {
            return Html.fromHtml(html);
        } catch (Exception e) {
            Log.e("IFXShop", e.getMessage(), e);
        }
        return super.format(address);
    }

    public String addressToHtmlString(Address address, boolean multiFont) {
        StringBuilder sb = new StringBuilder();
        sb.append("<span><font face=\"sans-serif-light\">");
        Person person = address.getPerson();
        if (person != null) {
            if (person instanceof JuristicPerson) {
                JuristicPerson jp = (JuristicPerson) person;
                // Juristic persons get up to three lines: name, department and company name
                // attribute. Each line is dropped when its value is blank.
                sb.append(formatHtml(jp.getName(), "<br/>"));
                sb.append(formatHtml(jp.getDepartment(), "<br/>"));
                sb.append(formatHtml(jp.getCompanyNameAttribute(), "<br/>"));
            } else if (person instanceof NaturalPerson) {
                NaturalPerson np = (NaturalPerson) person;
                // A natural person's first and last name share one line, separated by a space,
                // before the break.
                sb.append(formatHtml(np.getFirstName(), " "));
                sb.append(formatHtml(np.getName(), "<br/>"));
            } else {
                sb.append(formatHtml(person.getName(), "<br/>"));
            }
        }

        PostalAddress pa = address.getPostalAddress();
        if (pa != null) {
            sb.append(formatHtml(pa.getStreet(), " "));
            sb.append(formatHtml(pa.getStreetNumber(), " "));
            // This break is added even when street and number are both blank, so a postal address
            // always starts its second part on a new line.
            sb.append("<br/>");
            sb.append(formatHtml(pa.getStreetAttribute(), "<br/>"));

            // The light font is closed and a second font opened, so only zip and town change face.
            // Without multiFont the light font covers everything up to the closing tags.
            if (multiFont) {
                sb.append("</font>");
                sb.append("<font face=\"sans-serif;\">");
            }
            sb.append(formatHtml(pa.getZip(), " "));
            // A null separator after town means nothing follows the last value.
            sb.append(formatHtml(pa.getTown(), null));
        }
        sb.append("</font></span>");
        return sb.toString();
    }

    protected String formatHtml(String str, String appendMe) {
        String newStr = "";
        // Example: "  " trims to empty and gives "", with the separator dropped. "Main St" with "
        // " gives the escaped text followed by a space.
        if (str != null && str.trim().length() > 0) {
            newStr = HtmlUtil.escapeText(str);
            if (appendMe != null) {
                newStr += appendMe;
            }
        }
        return newStr;
    }
}
