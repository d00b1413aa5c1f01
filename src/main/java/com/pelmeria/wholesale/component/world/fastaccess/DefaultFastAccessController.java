/*
 * Drives the horizontal fast-access strip. assemble builds the list UI with its diff callback and
 * styles, then records the sizes the scroll-indication math needs. Once a parent view controller
 * is set, the controller listens for role changes and for configuration changes. Each time it
 * builds the tile models for the current role, pushes them to the list, recomputes spacing and
 * padding from the item count and reapplies the list style. Tile clicks are turned into the tile's
 * own trackable event and passed up to the parent.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import com.pelmeria.android.App;
import com.pelmeria.android.common.LifecycleListener;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.event.Event;
import com.pelmeria.android.event.TrackableEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.event.technical.ItemClickEvent;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.list.HorizontalListUI;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;
import com.pelmeria.android.util.ScrollIndicationUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

import java.util.List;
import java.util.Objects;

@Product(path = "commerce/wholesale",
        productId = FastAccessController.class)
public class DefaultFastAccessController implements FastAccessController, ComponentAssembly, LifecycleListener, RoleObserver, EventHandler {

    private HorizontalListUI                                    _listUI;
    private EventHandler                                        _eventHandler;
    private ListStyle                                           _listStyle;
    private FastAccessItemStyle                                 _tileStyle;
    /**
     * Stays null until the first role update arrives; updateView does nothing until then.
     */
    private Role                                                _role;

    private FastAccessItemModelFactory                          _itemModelFactory;

    /**
     * Shared input for ScrollIndicationUtil: sizes are set once in assemble, screen width on each
     * configuration change and item count on each update.
     */
    private ScrollIndicationUtil.ScrollIndicationArguments      _scrollIndicationArguments;

    /**
     * assemble uses this injected factory for the two styles, so injection must be done before
     * assemble runs.
     */
    @Inject
    private ComponentFactory _factory;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _itemModelFactory = factory.create(FastAccessItemModelFactory.class);


        _listUI = factory.create(HorizontalListUI.class);
        // The controller handles the list's events itself, so clicks reach handleEvent below.
        _listUI.setEventHandler(this);
        _listUI.setDiffCallback(new FastAccessDiffUtilCallback());

        _listStyle =    _factory.create(FastAccessListStyle.class);
        _tileStyle=     _factory.create(FastAccessItemStyle.class);

        // Has to follow the style creation above, because it reads the tile width and the list's
        // spacing and padding.
        initializeScrollIndicatorArguments();
    }

    @Override
    public ComponentUI getListUI() {
        return _listUI;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the available width changes on rotation; item size and the starting spacing and
        // padding stay as recorded in assemble.
        _scrollIndicationArguments.availableSpace = StyleUtil.getScreenWidth();
        updateView();
    }

    @Override
    public void onRoleUpdated(Role role) {
        _role = role;
        updateView();
    }

    /**
     * Must be called for the controller to work: it supplies the handler that handleEvent forwards
     * to and starts role observation, which is what fills the list.
     */
    @Override
    public void setParentViewController(ViewController parentViewController) {
        parentViewController.addOnAppearanceListener(this);
        // The parent itself becomes the event handler that receives the tiles' events.
        _eventHandler = parentViewController;

        App.getInstance().getSignedInUser().addRoleObserver(this, true);
    }

    @Override
    public void onAppear() {

    }

    @Override
    public void onDisappear() {

    }

    @Override
    public void onDestroy() {
        // Undoes the observer registration made in setParentViewController.
        App.getInstance().getSignedInUser().removeRoleObserver(this);
    }

    @Override
    public boolean handleEvent(Event event) {
        // A tile click becomes the tile's own event, tagged with the World track context; only if
        // the parent does not handle it is the raw click passed on as well.
        if (event instanceof ItemClickEvent) {
            FastAccessItemModel model =     (FastAccessItemModel) ((ItemClickEvent) event).getModel();
            TrackableEvent trackableEvent = model.getEvent();

            trackableEvent.setTrackContext(getTrackContext());

            boolean eventHandled = _eventHandler.handleEvent(trackableEvent);

            if (eventHandled) {
                return true;
            }
        }

        if (_eventHandler != null) {
            return _eventHandler.handleEvent(event);
        }

        return false;
    }

    private void initializeScrollIndicatorArguments() {
        _scrollIndicationArguments = new ScrollIndicationUtil.ScrollIndicationArguments();

        _scrollIndicationArguments.availableSpace =         StyleUtil.getScreenWidth();
        _scrollIndicationArguments.itemSize =               _tileStyle.getContainerStyle().getWidth();
        _scrollIndicationArguments.currentSpacing =         _listStyle.getSpacing();
        _scrollIndicationArguments.currentPaddingStart =    _listStyle.getPaddingLeft();
        _scrollIndicationArguments.currentPaddingEnd =      _listStyle.getPaddingRight();
    }

    private void updateView() {
        // Without a role no models are built, so the list stays as it was.
        if (_role != null) {
            List<FastAccessItemModel> models = _itemModelFactory.getFastAccessItemModels(_role);

            _listUI.setModels(models);

            // Spacing and padding depend on how many tiles there are, so they are recomputed and
            // the style is reapplied after every model change.
            adjustListStyleForScrollIndication(models.size());
            applyListStyle();
        }
    }

    private void applyListStyle() {
        _listUI.applyStyle(_listStyle);
    }

    private void adjustListStyleForScrollIndication(int itemCount) {
        // Stores the count in the shared argument object; the other fields keep their last values.
        _scrollIndicationArguments.itemCount = itemCount;

        ScrollIndicationUtil.ScrollIndicationResult result = ScrollIndicationUtil.calculateScrollIndication(_scrollIndicationArguments);

        // The computed values overwrite the list style in place, so the starting values read in
        // assemble are not read again.
        _listStyle.setSpacing(result.spacing);
        _listStyle.setPaddingLeft(result.paddingStart);
        _listStyle.setPaddingRight(result.paddingEnd);
    }

    private TrackContext getTrackContext() {
        return WHTrackContext.World;
    }


    /**
     * Two fast-access models are the same item when they have the same icon id and equal titles;
     * any other pair never matches. Contents always count as unchanged, so a matched item is not
     * re-bound.
     */
    private static class FastAccessDiffUtilCallback extends DiffUtil.ItemCallback<ItemModel> {

        @Override
        public boolean areItemsTheSame(ItemModel oldItem, ItemModel newItem) {
            if (oldItem instanceof FastAccessItemModel && newItem instanceof FastAccessItemModel) {
                FastAccessItemModel oldFastAccessItemModel =    (FastAccessItemModel) oldItem;
                FastAccessItemModel newFastAccessItemModel =    (FastAccessItemModel) newItem;

                return oldFastAccessItemModel.getIcon() == newFastAccessItemModel.getIcon()
                        &&
                       Objects.equals(oldFastAccessItemModel.getTitle(), newFastAccessItemModel.getTitle());
            }

            return false;
        }

        @Override
        public boolean areContentsTheSame(ItemModel oldItem, ItemModel newItem) {
            return true;
        }
    }
}
