/*
 * Combines a gross and a net price into one Price whose value and state come from whichever of the
 * two is chosen at the time of each query. WHPriceLoader supplies both underlying observables
 * through setGrossPrice and setNetPrice. This object observes both and re-dispatches a state
 * change whenever either one updates or is replaced. Nothing is cached, so the choice can switch
 * between gross and net as visibility and availability change.
 */
package com.pelmeria.wholesale.model.shop.price;

import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.price.DefaultPriceValue;
import com.pelmeria.android.model.shop.price.GrossNetPrice;
import com.pelmeria.android.model.shop.price.Price;
import com.pelmeria.android.model.shop.price.PriceObserver;
import com.pelmeria.android.model.shop.price.PriceValue;
import com.pelmeria.android.model.user.User;

@SuppressWarnings("unused")
public class WHCombinedPrice extends Price
    implements
        GrossNetPrice,
        PriceObserver
{
    private static final boolean LOG_DEBUG = false;

    private Observable                      _grossPriceObservable;
    private Observable                      _netPriceObservable;
    /**
     * When true, a net price that is not available gives way to a visible gross price; when false,
     * a visible net price is used even while it is not available.
     */
    private boolean                         _useGrossPriceFallback = true;
    private CombinedObservable              _observable;


    public WHCombinedPrice()
    {
        super(false);
    }

    @Override
    public Price getBasePrice()
    {
        return getBestPrice();
    }

    @Override
    public Price getBestPrice()
    {
        Observable observable = getBestPriceObservable();
        return (observable != null) ? observable.getModel() : null;
    }

    /**
     * Net is chosen if it is set, visible, and either available or fallback is off. Gross comes
     * next if it is set, visible, and either fallback is on or the signed-in user cannot see net
     * prices. Example: with fallback on, a visible net price that is still loading and a visible
     * gross price, this returns gross. With fallback off in the same case, it returns net.
     */
    @Override
    public Observable getBestPriceObservable()
    {
        User user = App.getInstance().getSignedInUser();
        if ((_netPriceObservable != null) && _netPriceObservable.isVisible() &&
                (_netPriceObservable.getState().isAvailable() || (!_useGrossPriceFallback)))
        {
            return _netPriceObservable;
        }
        if ((_grossPriceObservable != null) && _grossPriceObservable.isVisible() &&
                (_useGrossPriceFallback || (!user.isNetPriceVisible())))
        {
            return _grossPriceObservable;
        }
        // Neither price qualifies, for example because both are invisible; the callers below then
        // return null, a zero value or false.
        return null;
    }

    @Override
    public int getError()
    {
        Observable observable = getBestPriceObservable();
        // When no price is chosen, this reports the constant error code 8 instead of a price
        // state.
        return (observable != null) ? observable.getState().getError() : 8;
    }

    @Override
    public Price getGrossPrice()
    {
        return (_grossPriceObservable != null) ? _grossPriceObservable.getModel() : null;
    }

    @Override
    public Observable getGrossPriceObservable()
    {
        return _grossPriceObservable;
    }

    @Override
    public Price getNetPrice()
    {
        return (_netPriceObservable != null) ? _netPriceObservable.getModel() : null;
    }

    @Override
    public Observable getNetPriceObservable()
    {
        return _netPriceObservable;
    }

    @Override
    public Observable getObservable()
    {
        // Created on first request and reused afterwards, so all observers share one
        // CombinedObservable.
        if (_observable == null)
        {
            _observable = new CombinedObservable(this);
        }
        return _observable;
    }

    @Override
    public PriceValue getTotalValue(int amount)
    {
        Price price = getBestPrice();
        return (price != null) ? price.getTotalValue(amount) : DefaultPriceValue.zero();
    }

    @Override
    public PriceValue getValue()
    {
        Price price = getBestPrice();
        return (price != null) ? price.getValue() : DefaultPriceValue.zero();
    }

    @Override
    public boolean isAvailable()
    {
        Observable observable = getBestPriceObservable();
        return (observable != null) ? observable.getState().isAvailable() : false;
    }

    @Override
    public synchronized boolean isLoading()
    {
        Observable observable = getBestPriceObservable();
        return (observable != null) ? observable.getState().isLoading() : false;
    }

    @Override
    public boolean isUnavailable()
    {
        Observable observable = getBestPriceObservable();
        return (observable != null) ? observable.getState().isUnavailable() : false;
    }

    @Override
    public synchronized boolean isVisible()
    {
        Observable observable = getBestPriceObservable();
        return (observable != null) && observable.isVisible();
    }

    /**
     * The parameters are ignored: any change in either underlying price only triggers a
     * re-notification, and listeners then query the best price again.
     */
    @Override
    public void onPriceUnavailable(Ident32 priceId, int httpStatus, int errorCode)
    {
        dispatchOnStateChanged();
    }

    @Override
    public void onPriceUpdated(Price price)
    {
        dispatchOnStateChanged();
    }

    @Override
    public String toString()
    {
        return "WHCombinedPrice" + ": grossPrice=" + getGrossPrice() + ", netPrice=" + getNetPrice();
    }

    public void setGrossPrice(Observable price)
    {
        // Detaching from the old observable first stops a replaced price from still notifying this
        // object.
        if (_grossPriceObservable != null)
        {
            _grossPriceObservable.removeObserver(this);
        }
        _grossPriceObservable = price;
        if (price != null)
        {
            price.addObserver(this, false);
        }
        // Notifies even when a null price is set, so listeners re-evaluate which price is best.
        dispatchOnStateChanged();
    }

    public void setNetPrice(Observable price)
    {
        if (_netPriceObservable != null)
        {
            _netPriceObservable.removeObserver(this);
        }
        _netPriceObservable = price;
        if (price != null)
        {
            price.addObserver(this, false);
        }
        dispatchOnStateChanged();
    }

    /**
     * Dispatches nothing; the new setting takes effect at the next query.
     */
    public void setUseGrossPriceFallback(boolean useGrossPriceFallback)
    {
        _useGrossPriceFallback = useGrossPriceFallback;
    }

    /**
     * The observable wrapper handed out by getObservable, with this combined price as its model.
     */
    public static class CombinedObservable extends Observable
    {
        public CombinedObservable(WHCombinedPrice model)
        {
            super(model);
        }
    }
}
