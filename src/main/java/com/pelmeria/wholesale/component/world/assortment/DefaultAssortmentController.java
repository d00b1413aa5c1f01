/*
 * Lays out department tiles in a grid that fills the space given to it, fitting columns, icon size
 * and spacing to the screen. Both setTopDepartmentIds and setAvailableSize feed updateView, which
 * acts only once a nonzero size and at least one department are known. Each update builds new grid
 * and cell styles and adapts them along the phone or tablet path. It then applies the grid style
 * at once and posts the tile rebuild to the grid's view, where cached cell controllers are reused
 * and given the department ids in order.
 */
package com.pelmeria.wholesale.component.world.assortment;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;

import com.pelmeria.android.App;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.style.AppTheme;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileStyle;
import com.pelmeria.android.ui.tiles.ImageTileGrid.ImageTileGridStyle;
import com.pelmeria.android.ui.tiles.ImageTileGrid.ImageTileGridUI;
import com.pelmeria.android.util.DrawableUtil;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.assortment.item.AssortmentCellController;

import java.util.ArrayList;
import java.util.List;

@Product(path = "commerce/wholesale", productId = AssortmentController.class)
public class DefaultAssortmentController implements AssortmentController, ComponentAssembly
{
    private static final float TEXTVIEW_HEIGHT_PHONE = 35f;
    private static final float TEXTVIEW_HEIGHT_TABLET = 41f;
    private static final float IMAGEVIEW_MAX_SIZE = 130f;
    /**
     * Label height added to the icon height in getCellHeight, chosen once per device type when the
     * class loads.
     */
    private static final float TEXTVIEW_HEIGHT
            = StyleUtil.getValueForDevice(TEXTVIEW_HEIGHT_PHONE, TEXTVIEW_HEIGHT_TABLET);
    /**
     * Every cell controller ever created, in creation order. Rebuilds take controllers from a copy
     * of this list, so it grows only when more departments must be shown than ever before.
     */
    private final List<AssortmentCellController> _cellControllerCache = new ArrayList<>();
    @Inject
    private ComponentFactory _factory;
    private ImageTileGridStyle _gridStyle;
    private ImageTileStyle _cellStyle;
    private ImageTileGridUI _assortmentComponent;
    private Ident32[] _topDepartmentIds;
    /**
     * Height the grid may occupy. It serves as the drawing height and as the denominator of the
     * tablet width-to-height ratio. Zero means not yet known and blocks updates.
     */
    private float _availableSize = 0f;
    private int _departmentsCount = 0;
    private EventHandler _eventHandler;
    private LinearLayoutUI _container;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _assortmentComponent = factory.create(ImageTileGridUI.class);
        _container = factory.create(LinearLayoutUI.class);
        LinearLayoutStyle style = factory.create(LinearLayoutStyle.class);
        style.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        style.setHeight(0f);
        style.setWeight(1f);
        style.setGravity(Gravity.CENTER);
        style.setBackgroundColor(AppTheme.getDepartmentsColor());
        _container.applyStyle(style);
        _container.addElement(_assortmentComponent);
    }

    @Override
    public ComponentUI getAssortment() {
        return _container;
    }

    @Override
    public void setEventHandler(EventHandler eventHandler)
    {
        _eventHandler = eventHandler;
    }

    @Override
    public synchronized void setTopDepartmentIds(Ident32[] topDepartmentIds) {
        _topDepartmentIds = topDepartmentIds;
        _departmentsCount = _topDepartmentIds.length;

        updateView();
    }

    @Override
    public synchronized void setAvailableSize(float availableSize)
    {
        if (_availableSize != availableSize) {
            _availableSize = availableSize;
            updateView();
        }
    }

    private void updateView()
    {
        // Without both values the layout math would divide by a zero column count or a zero size.
        // Nothing is drawn until both setters have supplied them.
        if (_availableSize == 0 || _departmentsCount == 0) return;

        recalculateStyle();
        reinsertDepartmentsAndApplyStyle();
    }

    private void recalculateStyle()
    {
        // Styles are requested from the factory on every update, so each calculation starts from
        // the factory's values instead of the icon size shrunk by an earlier run.
        _gridStyle = _factory.create(AssortmentGridStyle.class);
        _cellStyle = _factory.create(ImageTileStyle.class);

        if (App.getInstance().isTablet()) {
            adjustStyleForTablet();
        } else {
            adjustStyleForPhone();
        }
    }

    /**
     * The grid style is applied right away, while the tiles are replaced later, when the task
     * posted by createAssortmentCells runs.
     */
    private void reinsertDepartmentsAndApplyStyle() {
        createAssortmentCells();

        // Apply the adjusted style to the grid
            _assortmentComponent.applyStyle(_gridStyle);
    }

    private void createAssortmentCells() {
        // Posting to the grid's root view runs the rebuild on the UI thread. The task reads
        // _topDepartmentIds and _cellStyle when it runs, not when it is posted.
        _assortmentComponent.getRoot().post(() -> {
            // Remove the current grid cells so new ones are added with the new style
            _assortmentComponent.removeAllTiles();
            // Create a new list of cached controllers, so we can start with old ones
            List<AssortmentCellController> cachedControllers = new ArrayList<>(_cellControllerCache);

            // The first cell receives this drawable itself. Each later cell gets the fresh mutable
            // copy that was set after the previous cell was styled.
            Drawable originalForeground = _cellStyle.getIconStyle().getForeground();
            // Create or reuse several AssortmentCellControllers and add the grid cells
            for (Ident32 departmentId : _topDepartmentIds) {
                AssortmentCellController controller = getOrCreateCellController(cachedControllers);
                controller.setDepartmentId(departmentId);
                _assortmentComponent.addTile(controller.getAssortmentCell());
                // Apply the new adjusted cell style to each cell
                controller.applyStyle(_cellStyle);
                // Give the next cell its own mutable copy of the original foreground drawable
                _cellStyle.getIconStyle().setForegroundDrawable(DrawableUtil.mutableDrawable(originalForeground));
            }
        });
    }

    /**
     * Controllers are taken from the front of the working copy, so cells reuse them in creation
     * order. A new controller gets the event handler only here, at creation, and joins the shared
     * cache.
     */
    private AssortmentCellController getOrCreateCellController(List<AssortmentCellController> cachedControllers) {
        AssortmentCellController controller;
        if (cachedControllers.size() > 0) {
            controller = cachedControllers.remove(0);
        } else {
            controller = _factory.create(AssortmentCellController.class);
            controller.setEventHandler(_eventHandler);
            _cellControllerCache.add(controller);
        }
    return controller;
    }

    /**
     * Order matters. The column count is based on the factory's default icon width, the icon is
     * then sized to fill those columns, and the spacing is finally recomputed from the new icon
     * width.
     */
    private void adjustStyleForPhone() {
        adjustColumnCount();
        adjustLargestPossibleIconSize();
        adjustHorizontalSpacing();
    }

    /**
     * Caps the columns at both what fits and the number of departments, so 5 fitting columns and 3
     * departments give 3.
     */
    private void adjustColumnCount() {
        // Do not display more columns than needed
        int columns = Math.min(getMaxColumnCount(), _departmentsCount);
        _gridStyle.setMaxColumns(columns);
    }

    private void adjustLargestPossibleIconSize() {
        int columnCount = _gridStyle.getMaxColumns();
        float availableDrawingWidth = calculateDrawingWidthWithoutPadding();
        // Example: a drawing width of 340, spacing 16 and 3 columns give (340 - 2 * 16) / 3 ≈
        // 102.7. That is below the 130 cap, so the icon becomes 102.7 wide, and its height keeps
        // the prior height-to-width ratio.
        float availableDrawingWidthForOneChild
                = (availableDrawingWidth - (columnCount - 1) * _gridStyle.getHorizontalSpacing()) / columnCount;

        float calculatedImageViewSize = Math.min(availableDrawingWidthForOneChild, IMAGEVIEW_MAX_SIZE);

        ImageStyle iconStyle = _cellStyle.getIconStyle();

        //retain aspect ratio of image
        float ratio = iconStyle.getHeight() / iconStyle.getWidth();
        iconStyle.setWidth(calculatedImageViewSize);
        iconStyle.setHeight(calculatedImageViewSize * ratio);
    }

    private void adjustHorizontalSpacing() {
        int columnCount = _gridStyle.getMaxColumns();
        // Splits the screen width left after the cells into columnCount + 1 equal gaps, counting
        // both outer edges. A width of 360 with three 100-wide cells gives (360 - 300) / 4 = 15.
        float horizontalSpacing = (getScreenWidth() - (getCellWidth() * columnCount))
                / (columnCount + 1);
        _gridStyle.setHorizontalSpacing(horizontalSpacing);
    }

    /**
     * On tablets only the column count changes, and icon size and spacing keep the factory values.
     * The row capacity is truncated to whole rows. If the departments exceed columns times rows,
     * as many columns as fit are used. Otherwise the column count follows the area's shape.
     */
    private void adjustStyleForTablet() {
        int maxColumnCount = getMaxColumnCount();
        int maxRowCount = (int) getMaxRowCount();

        if (_departmentsCount > maxColumnCount * maxRowCount) {
            adjustColumnCount();
        } else {
            adaptColumnCountToScreenRatio(maxColumnCount, maxRowCount);
        }
    }

    private void adaptColumnCountToScreenRatio(int maxColumnCount, int maxRowCount) {
        // Searches upward from one column for the first count whose column-to-row ratio reaches
        // the area's width-to-height ratio. Example: width 1200 and height 800 give 1.5, with 6
        // departments, at most 5 columns and 3 rows. One column needs 6 rows. Two columns need 3
        // rows, but 2 < 4.5. Three columns need 2 rows and 3 >= 3, so 3 is chosen. If no count
        // suits, the loop stops at maxColumnCount.
        float desiredWidthToHeightRatio = StyleUtil.getScreenWidth() / _availableSize;
        int newColumnCount = 1;
        while (newColumnCount < maxColumnCount
                && !isColumnCountSuitable(newColumnCount, maxColumnCount, maxRowCount, desiredWidthToHeightRatio)) {
            newColumnCount++;
        }
        _gridStyle.setMaxColumns(newColumnCount);
    }

    private boolean isColumnCountSuitable(int newColumnCount, int maxColumnCount, int maxRowCount,
                                          float desiredColumnToRowRatio) {
        // Integer ceiling of departments over columns, so 7 departments in 3 columns give (7 + 2)
        // / 3 = 3 rows.
        int calculatedRowCount = (_departmentsCount + newColumnCount - 1) / newColumnCount;
        return newColumnCount <= maxColumnCount
                && calculatedRowCount <= maxRowCount
                && newColumnCount >= desiredColumnToRowRatio * calculatedRowCount;
    }

    /**
     * Example: a width of 340, 100-wide cells and spacing 16 give 356 / 116 ≈ 3.07, truncated to 3
     * columns.
     */
    private int getMaxColumnCount() {
        float availableDrawingWidth = calculateDrawingWidthWithoutPadding();
        float horizontalSpacing = _gridStyle.getHorizontalSpacing();

        //add one spacing because n tiles have only n - 1 gaps between them
        return (int) ((availableDrawingWidth + horizontalSpacing) / (getCellWidth() + horizontalSpacing));
    }

    /**
     * Same fit formula as for columns, applied to rows, but returned unrounded. The tablet caller
     * truncates it.
     */
    private float getMaxRowCount() {
        float availableDrawingHeight = calculateDrawingHeightWithoutTopPadding();
        float verticalSpacing = _gridStyle.getVerticalSpacing();

        return (availableDrawingHeight + verticalSpacing) / (getCellHeight() + verticalSpacing);
    }

    /**
     * Uses the full screen width rather than the container's, minus the grid's side padding.
     */
    private float calculateDrawingWidthWithoutPadding() {
        return getScreenWidth() - _gridStyle.getPaddingLeft() - _gridStyle.getPaddingRight();
    }

    private float getScreenWidth() {
        return StyleUtil.getScreenWidth();
    }

    /**
     * Subtracts only the top padding from the available size.
     */
    private float calculateDrawingHeightWithoutTopPadding() {
        return _availableSize - _gridStyle.getPaddingTop();
    }

    private float getCellWidth() {
        return _cellStyle.getIconStyle().getWidth();
    }

    /**
     * Icon height plus the fixed label height.
     */
    private float getCellHeight() {
        return _cellStyle.getIconStyle().getHeight() + TEXTVIEW_HEIGHT;
    }
}
