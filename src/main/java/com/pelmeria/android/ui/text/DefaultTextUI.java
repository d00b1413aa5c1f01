/*
 * Wraps a TextView, created in assemble as the root and styled with the factory's TextStyle, and
 * copies every value of a later TextStyle onto it. assemble must run before the setters.
 */
package com.pelmeria.android.ui.text;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.pelmeria.android.style.CustomBindings;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;

@Product(path = "commerce", productId = TextUI.class)
public class DefaultTextUI extends ComponentUIBase implements TextUI, ComponentAssembly {

    @Inject private Context _context;

    private TextView _textView;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _textView = new TextView(_context);
        setRoot(_textView);
        applyStyle(factory.create(TextStyle.class));
    }

    @Override
    public void setText(int resId) {
        _textView.setText(resId);
    }

    @Override
    public void setText(@Nullable String text) {
        // Null shows an empty text, since TextView.setText treats it that way.
        _textView.setText(text);
    }

    @Override
    public void applyStyle(TextStyle style) {
        CustomBindings.applyStyle(_textView, style);
        _textView.setGravity(style.getGravity());
        _textView.setTextColor(style.getTextColor());
        CustomBindings.setTextSize(_textView, style.getTextSize());
        // The base defaults of 0 minimum lines and Integer.MAX_VALUE maximum lines leave the
        // height unbounded.
        _textView.setMinLines(style.getMinLines());
        _textView.setMaxLines(style.getMaxLines());
        _textView.setEllipsize(style.getEllipsize());
        CustomBindings.setTypeFace(_textView, style.getTypeface());
        // Only the strike-through bit is set or cleared, so the TextView's other paint flags, such
        // as anti-aliasing, stay as they were.
        int paintFlags = _textView.getPaintFlags();
        _textView.setPaintFlags(style.isStrikeThrough() ? paintFlags | Paint.STRIKE_THRU_TEXT_FLAG : paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
