/*
 * Loads the gross and net price for one ident and merges them into a single WHCombinedPrice. The
 * first load call creates the combined price and subscribes to the signed-in user's selected
 * contract and price visibility; later calls only fetch the prices again. Contract and visibility
 * callbacks then fetch the affected price again. The net price is keyed by the current contract
 * and the gross price by the bare ident, and a price is fetched only while its visibility flag is
 * on. Subclasses change how the net price is keyed by overriding loadNetPrice.
 */
package com.pelmeria.wholesale.model.shop.price;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.Ident32WithArgs;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceLoader;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.user.PriceVisibilityListener;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractObserver;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.model.user.contract.SelectedContractObserver;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.wholesale.R;

@SuppressWarnings("unused")
public class WHPriceLoader
        implements
        PriceLoader,
        SelectedContractObserver,
        PriceVisibilityListener,
        ContractObserver
{
    protected static final boolean LOG_DEBUG = false;

    protected App _app = App.getInstance();
    protected WHCombinedPrice _combinedPrice;
    /**
     * The current contract model. Its id is added to the net price ident, and null means the ident
     * gets no contract argument.
     */
    protected Contract _contract;
    protected Contract.Observable _contractObservable;
    protected Price.Observable _grossPriceObservable;
    protected Ident32 _ident;
    protected Price.Observable _netPriceObservable;
    /**
     * Visibility flags mirrored from the user; the callbacks compare against them so they act only
     * on real changes.
     */
    protected boolean _grossPriceVisible;
    protected boolean _netPriceVisible;

    protected SelectedContract _selectedContract;
    protected IdentByteArray _selectedContractId;

    public WHPriceLoader(Ident32 ident)
    {
        _ident = ident;
    }

    @Override
    public Price.Observable loadPrice()
    {
        return load();
    }

    @Override
    public Price.Observable loadPrice(PriceObserver priceObserver)
    {
        // Loads first, so the returned observable exists before the observer is attached to it.
        Price.Observable observable = load();
        observable.addObserver(priceObserver, true);
        return observable;
    }

    @Override
    public void onContractUpdated(Contract contract)
    {
        // Compared by identity: only a different contract object triggers a new net price fetch.
        if (contract != _contract)
        {
            _contract = contract;
            loadNetPriceIfVisible();
        }
    }

    @Override
    public void onPriceVisibilityChanged(boolean grossPriceVisible, boolean netPriceVisible)
    {
        // Turning visibility on fetches the price. Turning it off fetches nothing but marks the
        // existing observable invisible, so WHCombinedPrice stops choosing it.
        if (grossPriceVisible != _grossPriceVisible)
        {
            _grossPriceVisible = grossPriceVisible;
            loadGrossPriceIfVisible();
            if (_grossPriceObservable != null)
            {
                _grossPriceObservable.setVisible(_grossPriceVisible);
            }
        }

        if (netPriceVisible != _netPriceVisible)
        {
            _netPriceVisible = netPriceVisible;
            loadNetPriceIfVisible();
            if (_netPriceObservable != null)
            {
                _netPriceObservable.setVisible(_netPriceVisible);
            }
        }
    }

    @Override
    public void onSelectedContractUpdated(SelectedContract selectedContract)
    {
        // A null selection is ignored and the current contract stays in effect.
        if (selectedContract != null)
        {
            Contract.Observable contractObservable = selectedContract.getContract();
            if (_contractObservable != null)
            {
                _contractObservable.removeObserver(this);
            }
            _contractObservable = contractObservable;
            if (_contractObservable != null)
            {
                // Later contract models arrive through onContractUpdated.
                _contractObservable.addObserver(this, true);
            }
            else
            {
                // With no contract behind the selection, the net price is fetched again without a
                // contract argument.
                _contract = null;
                loadNetPriceIfVisible();
            }
        }
    }

    public synchronized Price.Observable load()
    {
        // Setup runs once per loader; because the method is synchronized, two concurrent first
        // calls cannot both create a combined price.
        if (_combinedPrice == null)
        {
            _combinedPrice = new WHCombinedPrice();
            _combinedPrice.setUseGrossPriceFallback(_app.getConfigBool(R.bool.useGrossPriceFallback));
            _combinedPrice.setId(_ident);

            User user = _app.getSignedInUser();

            _selectedContract = user.getSelectedContract();
            _selectedContractId = _selectedContract.getSelectedContractId();
            Contract.Observable contractObservable = _selectedContract.getContract();
            _contract = (contractObservable != null) ? contractObservable.getModel() : null;
            // These subscriptions come after _combinedPrice exists, because the callbacks they may
            // trigger pass prices into it.
            _selectedContract.addObserver(this, true);

            // The flags are read before subscribing, so the change checks in
            // onPriceVisibilityChanged start from the user's current state.
            _grossPriceVisible = user.isGrossPriceVisible();
            _netPriceVisible = user.isNetPriceVisible();
            user.addPriceVisibilityListener(this, true);
        }

        // Runs on every call, so each load fetches the visible prices again and sets them on the
        // combined price, which notifies its listeners.
        loadGrossPriceIfVisible();
        loadNetPriceIfVisible();

        return _combinedPrice.getObservable();
    }

    /**
     * Example: a contract id of 42 gives the arguments contractId=42, and no contract gives null
     * arguments.
     */
    protected Ident createIdentForNetPrice()
    {
        return (_contract != null)
                ? new Ident32WithArgs(_ident.getId32(),
                "contractId=" + _contract.getId())
                : new Ident32WithArgs(_ident.getId32(), (String)null);
    }

    protected void loadGrossPrice()
    {
        // The gross price is keyed by the plain ident and does not depend on any contract.
        _grossPriceObservable = ((Price)_app.getResourceModelManager().getModel(ResourceId.GROSS_PRICE, _ident)).getObservable();
        _grossPriceObservable.setVisible(_grossPriceVisible);
        _combinedPrice.setGrossPrice(_grossPriceObservable);
    }

    protected void loadGrossPriceIfVisible()
    {
        if (_grossPriceVisible)
        {
            loadGrossPrice();
        }
    }

    protected void loadNetPrice()
    {
        _netPriceObservable = ((Price)_app.getResourceModelManager().getModel(ResourceId.NET_PRICE, createIdentForNetPrice())).getObservable();
        _netPriceObservable.setVisible(_netPriceVisible);
        _combinedPrice.setNetPrice(_netPriceObservable);
    }

    protected void loadNetPriceIfVisible()
    {
        if (_netPriceVisible)
        {
            loadNetPrice();
        }
    }
}
