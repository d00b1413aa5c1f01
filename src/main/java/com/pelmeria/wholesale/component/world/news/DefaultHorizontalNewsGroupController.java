/*
 * Shows the entries of one news group as a horizontal list and, while scroll indication is on,
 * re-spaces that list from values computed by ScrollIndicationUtil. assemble must run first, since
 * it creates the list UI that every later method writes to. Group updates arrive through
 * NewsGroupObserver and rebuild one model per entry id. Item clicks come back through handleEvent
 * and are forwarded as OpenNewsEvent. Shared ScrollIndicationArguments collect screen width, style
 * spacing, item width and item count from different methods, and each change to them re-runs the
 * adjustment.
 */
package com.pelmeria.wholesale.component.world.news;

import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.pelmeria.android.common.LifecycleListener;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.component.news.OpenNewsEvent;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.technical.ItemClickEvent;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.news.NewsGroup;
import com.pelmeria.android.model.shop.news.NewsGroupObserver;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.list.HorizontalListUI;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.android.ui.recycler.adapter.item.Item;
import com.pelmeria.android.util.ScrollIndicationUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryIdModel;
import com.pelmeria.wholesale.component.world.news.item.NewsEntryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Default implementation of {@link HorizontalNewsGroupController}.
 */
@Product(path = "commerce/wholesale", productId = HorizontalNewsGroupController.class)
public class DefaultHorizontalNewsGroupController implements HorizontalNewsGroupController, ComponentAssembly,
        NewsGroupObserver, EventHandler, LifecycleListener {

    @Inject
    private ComponentFactory _factory;

    private HorizontalListUI _listUI;
    private ListStyle _style;
    private Class<? extends Item<?>> _itemClass;

    private NewsGroup.Observable _newsGroupObservable;
    private NewsGroup _newsGroup;

    private EventHandler _eventHandler;

    /**
     * Inputs for ScrollIndicationUtil, filled piecemeal: availableSpace by assemble and
     * onConfigurationChanged, current spacing and paddings by applyStyle, itemSize by
     * setItemClass, itemCount by updateModels.
     */
    private ScrollIndicationUtil.ScrollIndicationArguments _scrollIndicationArguments = new ScrollIndicationUtil.ScrollIndicationArguments();
    /**
     * Turning this off through setEnableScrollIndication only stops later adjustments; values
     * already written into the style stay as they are.
     */
    private boolean _hasScrollIndication;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _listUI = factory.create(HorizontalListUI.class);
        _listUI.setEventHandler(this);


        HorizontalListStyle style = factory.create(HorizontalListStyle.class);
        // This runs while _hasScrollIndication is still false, so it only records the style's
        // spacing and paddings; the first adjustment comes later, from updateModels or a
        // configuration change.
        applyStyle(style);

        // enable scroll indication style by default
        _scrollIndicationArguments.availableSpace = StyleUtil.getScreenWidth();
        _hasScrollIndication = true;
    }

    @Override
    public void setEventHandler(EventHandler eventHandler) {
        _eventHandler = eventHandler;
    }

    @Override
    public void applyStyle(ListStyle style) {
        // The values recorded below are the baseline for every later adjustment.
        // adjustSpacingForScrollIndication writes its results into the style but never back into
        // these fields, so repeated adjustments start from the same values.
        _style = style;

        // save values as current values for scroll indication
        _scrollIndicationArguments.currentSpacing = _style.getSpacing();
        _scrollIndicationArguments.currentPaddingStart = _style.getPaddingLeft();
        _scrollIndicationArguments.currentPaddingEnd = _style.getPaddingRight();

        if (_hasScrollIndication) {
            // adjust for screen size
            adjustSpacingForScrollIndication();
        }
    }

    @Override
    public ComponentUI getNews() {
        return _listUI;
    }

    @Override
    public void setNewsGroupId(Ident32 newsGroupId) {
        // Detach from the previous group first so its updates no longer rebuild this list.
        if (_newsGroupObservable != null) {
            _newsGroupObservable.removeObserver(this);
        }
        _newsGroupObservable = NewsGroup.load(newsGroupId);
        _newsGroupObservable.addObserver(this, true);
    }

    @Override
    public void setItemClass(Class<? extends Item<?>> itemClass) {
        // Passing the same class again does nothing, which avoids creating a throwaway item and
        // rebuilding the models.
        if (!Objects.equals(_itemClass, itemClass)) {
            _itemClass = itemClass;
            // The instance is created only to read its width; a class that is not a NewsEntryItem
            // leaves itemSize unchanged.
            Item item = _factory.create(_itemClass);
            if (item instanceof NewsEntryItem) {
                _scrollIndicationArguments.itemSize = ((NewsEntryItem) item).getItemWidth();
            }
            // Rebuild so every existing model gets the new class as its product id.
            updateModels();
        }
    }

    @Override
    public void setParentViewController(ViewController parentViewController) {
        // The parent receives the forwarded OpenNewsEvent and is also given this controller for
        // appearance callbacks.
        setEventHandler(parentViewController);
        parentViewController.addOnAppearanceListener(this);
    }

    @Override
    public void setEnableScrollIndication(boolean enableScrollIndication) {
        this._hasScrollIndication = enableScrollIndication;
    }

    @Override
    public void onAppear() {
    }

    @Override
    public void onDisappear() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewsGroupUnavailable(Ident32 newsGroupId, int httpStatus, int errorCode) {
        _listUI.setModels(new ArrayList<>());
    }

    @Override
    public void onNewsGroupUpdated(NewsGroup newsGroup) {
        _newsGroup = newsGroup;
        updateModels();
    }

    @Override
    public boolean handleEvent(Event event) {
        boolean result = false;
        if (event instanceof ItemClickEvent) {
            // The click counts as handled even when no outer handler is set.
            result = true;
            // The position indexes the same id list from which updateModels built the models, so
            // position and entry id line up.
            OpenNewsEvent eventToForward = new OpenNewsEvent(_newsGroup.getNewsEntryIds(), ((ItemClickEvent)event).getPosition());
            if (_eventHandler != null) {
                _eventHandler.handleEvent(eventToForward);
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (_hasScrollIndication) {
            // update available space
            _scrollIndicationArguments.availableSpace = StyleUtil.getScreenWidth();
            // adjust spacing with the new available space
            adjustSpacingForScrollIndication();
        }
    }

    protected void adjustSpacingForScrollIndication() {
        // Computes spacing and start and end padding from the collected arguments; the list shows
        // them only once the style is reapplied below.
        ScrollIndicationUtil.ScrollIndicationResult result = ScrollIndicationUtil.calculateScrollIndication(_scrollIndicationArguments);
        _style.setSpacing(result.spacing);
        _style.setPaddingLeft(result.paddingStart);
        _style.setPaddingRight(result.paddingEnd);
        _listUI.applyStyle(_style);
    }

    private void updateModels() {
        // A missing or unavailable group shows an empty list and sets itemCount to 0, so the
        // adjustment sees no items.
        if (_newsGroup == null || !_newsGroup.isAvailable()) {
            _listUI.setModels(Collections.emptyList());
            _scrollIndicationArguments.itemCount = 0;
        } else {
            // One model per entry id, in the group's order; for example, three ids give three
            // models and an itemCount of 3.
            List models = new ArrayList<>();
            for (Ident32 newsEntryId : _newsGroup.getNewsEntryIds()) {
                NewsEntryIdModel model = new NewsEntryIdModel(newsEntryId);
                // Without an item class the model keeps its constructor default, NewsEntryItem.
                if (_itemClass != null) {
                    model.setProductId(_itemClass);
                }

                models.add(model);
            }
            _listUI.setModels(models);
            _scrollIndicationArguments.itemCount = models.size();
        }

        if (_hasScrollIndication) {
            // adjust for new values
            adjustSpacingForScrollIndication();
        }
    }

}
