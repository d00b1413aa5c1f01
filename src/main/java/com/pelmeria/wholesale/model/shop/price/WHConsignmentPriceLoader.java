/*
 * Price loader variant that keys the net price to the job-site contract's object id instead of the
 * contract id. Gross price loading and all observer handling are inherited unchanged from
 * WHPriceLoader.
 */
package com.pelmeria.wholesale.model.shop.price;

import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.Ident32WithArgs;
import com.pelmeria.android.ifxcore.model.ResourceModelManager;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.contract.ContractFields;
import com.pelmeria.wholesale.resources.JobSiteContractFields;

@SuppressWarnings("unused")
public class WHConsignmentPriceLoader extends WHPriceLoader
{

        public WHConsignmentPriceLoader(Ident32 ident)
        {
            super(ident);
        }

        @Override
        protected void loadNetPrice()
        {
            ResourceModelManager rmm = _app.getResourceModelManager();
            // new Consignment prices
            // Hole explizit den Vertrag zum Preis
            // Hier kann jetzt der spezifische Vertrag übergeben werden.
            ContractFields contractFields = (_contract != null) ? _contract.getFields() : null;
            // A missing contract, a contract without fields, or fields of another type all yield
            // no contractId, so the net price is then requested without arguments.
            JobSiteContractFields fields = (contractFields instanceof JobSiteContractFields)
                    ? (JobSiteContractFields)contractFields : null;
            String contractId = (fields != null) ? fields.getObjectId() : null;
            // Example: an object id of A7 gives the argument contractId=A7. The fetched observable
            // replaces the stored one and is pushed into the combined price, which re-notifies its
            // listeners.
            _netPriceObservable = ((Price)rmm.getModel(ResourceId.NET_PRICE, (contractId != null) ? new Ident32WithArgs(_ident.getId32(), "contractId="+contractId) : new Ident32WithArgs(_ident.getId32(), (String)null))).getObservable();
            _netPriceObservable.setVisible(_netPriceVisible);
            _combinedPrice.setNetPrice(_netPriceObservable);
        }

    }
