/*
 * Lists the departments named by the launching Intent in a GridView. The grid has one column, or
 * auto-fit tiles when the layout type fixed at construction is LAYOUT_TYPE_GRID. onCreateView gets
 * a CatalogCellFactory from Factory, inits it with this controller as event handler and with the
 * same layout type, wraps it in a CatalogCellAdapter, and then fills it through updateView. A tap
 * turns the adapter item at that position into an OpenDepartmentEvent carrying the Intent's track
 * context and passes it to handleEvent. onAppear calls the trackDepartmentView hook, which is
 * empty here.
 */
package com.pelmeria.android.component.catalog.department;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.catalog.event.OpenDepartmentEvent;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellAdapter;
import com.pelmeria.android.component.catalog.tableviewcells.CatalogCellFactory;
import com.pelmeria.android.component.common.tableviewcells.CellConfiguration;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.department.Department;
import com.pelmeria.android.service.analytics.TrackContext;
import com.pelmeria.utils.componentfactory.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Departments in the cells of the {@link CatalogCellFactory} product, one per row (or in a grid
 * for layout type 1); a tap opens the department. Intent extras: "departmentIds" (Ident32[]),
 * "title", "trackContext".
 */
public class DepartmentListViewController extends ViewControllerBase implements AdapterView.OnItemClickListener {

    public static final String EXTRA_DEPARTMENT_IDS = "departmentIds";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TRACK_CONTEXT = "trackContext";

    /** Departments in a grid. */
    public static final int LAYOUT_TYPE_GRID = 1;

    /**
     * Set once by the constructor; 0 gives a single column and LAYOUT_TYPE_GRID gives tiles. The
     * factory also receives it, so it picks the matching cell layout.
     */
    private final int _layoutType;
    /**
     * Null until onCreateView runs, so setDepartmentIds does nothing before the view exists.
     */
    private CatalogCellAdapter _adapter;

    public DepartmentListViewController() {
        this(0);
    }

    protected DepartmentListViewController(int layoutType) {
        _layoutType = layoutType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The title is only replaced when the Intent carries the extra; otherwise it is left as it
        // was.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        GridView grid = new GridView(getContext());
        // AUTO_FIT fits as many columns of the given width as the grid holds, and
        // STRETCH_COLUMN_WIDTH spreads the leftover space over them. For example, at density 2.0
        // the width is 224 px, so a 720 px grid gets 3 columns widened to about 240 px.
        if (_layoutType == LAYOUT_TYPE_GRID) {
            grid.setNumColumns(GridView.AUTO_FIT);
            grid.setColumnWidth(Math.round(112 * getContext().getResources().getDisplayMetrics().density));
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        } else {
            grid.setNumColumns(1);
        }
        // init must run before the adapter asks for cells, because createCell reads the layout
        // type and configuration stored by init.
        CatalogCellFactory cellFactory = Factory.instance.create(CatalogCellFactory.class, getContext());
        cellFactory.init(getContext(), this, new CellConfiguration(0, 0, null, getTrackContext()), _layoutType);
        _adapter = new CatalogCellAdapter(cellFactory);
        grid.setAdapter(_adapter);
        grid.setOnItemClickListener(this);
        // Runs after _adapter is assigned; earlier, setDepartmentIds would return without showing
        // anything.
        updateView();
        return grid;
    }

    @Override
    public void onAppear() {
        super.onAppear();
        trackDepartmentView();
    }

    /**
     * Shows the departments of the Intent's "departmentIds".
     */
    public void updateView() {
        // Without an Intent the adapter keeps whatever items it already has.
        if (getIntent() != null) {
            setDepartmentIds((Ident32[]) getIntent().getSerializableExtra(EXTRA_DEPARTMENT_IDS));
        }
    }

    /**
     * Shows these departments; each cell shows its own once it is loaded.
     */
    protected void setDepartmentIds(@Nullable Ident32[] departmentIds) {
        if (_adapter == null) {
            return;
        }
        List<Department> departments = new ArrayList<>();
        // A missing extra gives an empty list rather than an error. Each id adds one entry, so a
        // repeated id shows twice.
        if (departmentIds != null) {
            for (Ident32 departmentId : departmentIds) {
                departments.add(Department.load(departmentId).getUnsafeModel());
            }
        }
        _adapter.setItems(departments);
    }

    /**
     * Tracks that the departments are shown; the framework has no tracking category of its own.
     */
    protected void trackDepartmentView() {
    }

    @Nullable
    protected TrackContext getTrackContext() {
        // Read from the Intent on every call; it is null when there is no Intent or no such extra.
        return getIntent() != null ? (TrackContext) getIntent().getSerializableExtra(EXTRA_TRACK_CONTEXT) : null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items, which setDepartmentIds filled with Department
        // objects, so the cast holds for this list.
        OpenDepartmentEvent event = new OpenDepartmentEvent((Department) _adapter.getItem(position));
        event.setTrackContext(getTrackContext());
        handleEvent(event);
    }
}
