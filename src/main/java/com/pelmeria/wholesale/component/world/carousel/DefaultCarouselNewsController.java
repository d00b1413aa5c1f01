/*
 * Drives a news carousel: assemble builds the carousel UI, casts its view to an InfiniteCoverFlow
 * fed by a CarouselItemAdapter, and creates the style and an icon preloader sized from the item
 * style. setNewsGroupId subscribes to a loaded NewsGroup, and each update rebuilds the adapter
 * models (one per entry id, each tagged with the CarouselItem product) and hands the group to the
 * preloader. setParentViewController registers for appearance callbacks, which switch the
 * auto-flip interval, and makes the parent the target of the open-news event that a click on the
 * centred item fires. assemble must run before the other calls, since they use the objects it
 * creates.
 */
package com.pelmeria.wholesale.component.world.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.common.LifecycleListener;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.common.widget.coverflow.CoverFlowAdapterView;
import com.pelmeria.android.common.widget.coverflow.InfiniteCoverFlow;
import com.pelmeria.android.component.news.OpenNewsEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.news.NewsGroup;
import com.pelmeria.android.model.shop.news.NewsGroupObserver;
import com.pelmeria.android.ui.recycler.adapter.CarouselItemAdapter;
import com.pelmeria.android.ui.recycler.adapter.ItemAdapter;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItem;
import com.pelmeria.wholesale.component.world.carousel.item.CarouselItemStyle;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryIdModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cycles through a list of news entries.
 */
@Product(path = "commerce/wholesale", productId = CarouselNewsController.class)
public class DefaultCarouselNewsController
        implements CarouselNewsController, ComponentAssembly, LifecycleListener, NewsGroupObserver,
        CoverFlowAdapterView.OnItemClickListener{
    /**
     * Interval given to the cover flow in onAppear; onDisappear sets it back to 0.
     */
    private static final int AUTO_FLIP_INTERVAL = 8000;
    /**
     * Set as the product id of every model built in onNewsGroupUpdated.
     */
    @NonNull
    private final Class<CarouselItem> _itemClass = CarouselItem.class;

    @Inject
    private Context _context;

    private CarouselUI _carousel;
    private CarouselStyle _style;
    private InfiniteCoverFlow _coverFlow;
    private ItemAdapter _newsAdapter;
    private NewsGroupIconsPreloader _newsGroupIconsPreloader;
    private NewsGroup.Observable _newsGroupObservable;
    /**
     * Last delivered group; null before the first update and after onNewsGroupUnavailable, which
     * makes onItemClick do nothing.
     */
    private NewsGroup _newsGroup;
    /**
     * The parent view controller; stays null until setParentViewController runs, and onItemClick
     * uses it without a check.
     */
    private EventHandler _eventHandler;

    @Override
    public ComponentUI getCarousel() {
        return _carousel;
    }

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _carousel = factory.create(CarouselUI.class);
        // The cast throws ClassCastException if the carousel view is not an InfiniteCoverFlow.
        _coverFlow = (InfiniteCoverFlow) _carousel.getCarousel();
        _newsAdapter = new CarouselItemAdapter(_context);
        _coverFlow.setAdapter(_newsAdapter);
        _coverFlow.setOnItemClickListener(this);

        _style = factory.create(CarouselStyle.class);

        CarouselItemStyle itemStyle = factory.create(CarouselItemStyle.class);
        // The item style gives the pixel size at which the preloader requests icons.
        _newsGroupIconsPreloader = new NewsGroupIconsPreloader(itemStyle);

    }

    @Override
    public void reapplyStyle() {
        _carousel.applyStyle(_style);
    }

    @Override
    public void setNewsGroupId(Ident32 newsGroupId) {
        // Detaches from the previous group first, so its late updates cannot overwrite the models
        // of the new one.
        if(_newsGroupObservable!=null) {
            _newsGroupObservable.removeObserver(this);
        }
        _newsGroupObservable = NewsGroup.load(newsGroupId);
        _newsGroupObservable.addObserver(this, true);
    }

    @Override
    public void onNewsGroupUpdated(NewsGroup newsGroup) {
        _newsGroup = newsGroup;
        List<NewsEntryIdModel> models = new ArrayList<>();
        // Models keep the order of getNewsEntryIds, so adapter position n is entry n; onItemClick
        // depends on that.
        for (Ident32 newsEntryId : newsGroup.getNewsEntryIds()) {
            NewsEntryIdModel model = new NewsEntryIdModel(newsEntryId);
            model.setProductId(_itemClass);
            models.add(model);
        }
        _newsAdapter.setModels(models);
        _newsGroupIconsPreloader.setNewsGroup(newsGroup);
    }

    @Override
    public void onNewsGroupUnavailable(Ident32 newsGroupId, int httpStatus, int errorCode) {
        _newsGroup=null;
        // Only the adapter is cleared; the preloader keeps observing the entries of the last group
        // it was given.
        _newsAdapter.setModels(Collections.emptyList());
    }

    @Override
    public void onAppear() {
        _coverFlow.setAutoFlipInterval(AUTO_FLIP_INTERVAL);
    }

    @Override
    public void onDisappear() {
        _coverFlow.setAutoFlipInterval(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setParentViewController(ViewController viewController) {
        viewController.addOnAppearanceListener(this);
        _eventHandler = viewController;
    }

    @Override
    public void onItemClick(CoverFlowAdapterView<?> sourceView, View clickedView, int position, long id) {
        // Only the centred item opens news; with current index 2, a click at position 3 is
        // ignored.
        if(position == _coverFlow.getCurrentIndex()) {
            if (_newsGroup != null) {
                // The event carries the whole id list plus the clicked position, not just one
                // entry id.
                OpenNewsEvent event = new OpenNewsEvent(_newsGroup.getNewsEntryIds(), position);
                _eventHandler.handleEvent(event);
            }
        }
    }
}
