/*
 * Shows a horizontal list of quick-access cells whose contents depend on the signed-in user's
 * role, and forwards cell clicks to the parent view controller as trackable events. assemble
 * creates the item-model factory and the list. setParentViewController then hooks the controller
 * into appearance callbacks and role updates. Each role update or configuration change rebuilds
 * the cell models and re-applies a freshly created list style. onDestroy removes the role observer
 * that setParentViewController registered.
 */
package com.pelmeria.wholesale.component.world.legacy;

import android.content.res.Configuration;
import android.support.annotation.NonNull;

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
import com.pelmeria.android.ui.list.HorizontalListUI;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.android.ui.recycler.adapter.item.ItemModel;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessController;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemModel;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessItemModelFactory;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessListStyle;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

import java.util.ArrayList;
import java.util.List;

public class LegacyFastAccessController implements FastAccessController, ComponentAssembly, LifecycleListener, RoleObserver, EventHandler {

    /**
     * Injected factory that is used later, in recalculateListAndCellStyle, to create a new list
     * style on every update. The factory passed to assemble is used only during assembly.
     */
    @Inject private ComponentFactory _factory;
    /**
     * Stays null until the first role update arrives, and updateView does nothing while it is
     * null.
     */
    private Role _role;
    private HorizontalListUI _listUI;
    private ListStyle _listStyle;
    private EventHandler _eventHandler;
    /**
     * A single list that is reused: it is cleared and refilled on each update, then handed to the
     * list UI again.
     */
    private List<ItemModel> _fastAccessCells = new ArrayList<>();
    private FastAccessItemModelFactory _itemModelFactory;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext assemblyContext) {
        _itemModelFactory = componentFactory.create(FastAccessItemModelFactory.class);
        _listUI = componentFactory.create(HorizontalListUI.class);
        // The controller registers itself as the list's event handler, so item clicks reach
        // handleEvent below.
        _listUI.setEventHandler(this);
    }

    @Override
    public ComponentUI getListUI() {
        return _listUI;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This relies on assemble having already run, because updateView uses _listUI and
        // _itemModelFactory.
        updateView();
    }

    @Override
    public void onAppear() {
        // nothing to do
    }

    @Override
    public void onRoleUpdated(Role role) {
        _role = role;
        updateView();
    }

    @Override
    public void onDestroy() {
        // This undoes the addRoleObserver call in setParentViewController. Without it, the
        // signed-in user would keep a reference to this controller after it is destroyed.
        App.getInstance().getSignedInUser().removeRoleObserver(this);
    }

    @Override
    public void onDisappear() {
        // nothing to do
    }

    @Override
    public void setParentViewController(ViewController controller) {
        controller.addOnAppearanceListener(this);
        // The parent controller becomes the target for every event that this list does not consume
        // itself.
        _eventHandler = controller;
        App.getInstance().getSignedInUser().addRoleObserver(this, true);
    }

    @Override
    public boolean handleEvent(Event event) {
        boolean handled = false;
        if (event instanceof ItemClickEvent) {
            // The cast assumes every clicked model in this list is a FastAccessItemModel. That
            // holds because updateView fills the list only from the item-model factory.
            FastAccessItemModel model = (FastAccessItemModel) ((ItemClickEvent) event).getModel();
            TrackableEvent trackableEvent = model.getEvent();
            // The model's event is tagged with the World track context before it is dispatched, so
            // analytics can attribute the click to this screen.
            trackableEvent.setTrackContext(getTrackContext());
            handled = _eventHandler.handleEvent(trackableEvent);
        }

        // Any event not handled so far, including a click whose trackable event was declined, is
        // passed unchanged to the parent. With no parent set, the method returns false.
        if (!handled && _eventHandler != null) {
            handled = _eventHandler.handleEvent(event);
        }

        return handled;
    }

    private void updateView() {
        if (_role == null) {
            return;
        }
        // Models are replaced before the style is created and applied, so the style acts on the
        // current set of cells.
        _fastAccessCells.clear();
        _fastAccessCells.addAll(_itemModelFactory.getFastAccessItemModels(_role));
        _listUI.setModels(_fastAccessCells);
        recalculateListAndCellStyle();
        applyListStyle();
    }

    private void recalculateListAndCellStyle() {
        // A new style instance is created on each update instead of being cached.
        _listStyle = _factory.create(FastAccessListStyle.class);
    }

    private void applyListStyle() {
        _listUI.applyStyle(_listStyle);
    }

    private TrackContext getTrackContext() {
        return WHTrackContext.World;
    }
}
