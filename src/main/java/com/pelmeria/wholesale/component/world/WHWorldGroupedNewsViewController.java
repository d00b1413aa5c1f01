/*
 * Builds a world screen from a news carousel, a fast access list, a promotion news row, an
 * assortment header with its assortment, and an industry news row, then fills them from a grouped
 * news home. The home load starts in onCreateView. Its result reaches the section controllers only
 * through updateViewIfReady, which waits until the controllers exist and a home has arrived,
 * whichever comes last. Both news rows get a list style whose height comes from their item style,
 * and the promotion height also includes a measured two-line label. The navigation bar is hidden
 * while the screen is shown, except on tablets.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmeria.android.App;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.common.viewcontroller.ViewControllerTransition;
import com.pelmeria.android.component.world.WorldViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.shop.home.Home;
import com.pelmeria.android.model.shop.home.HomeObserver;
import com.pelmeria.android.papercatalog.event.ShowAllCatalogsEvent;
import com.pelmeria.android.style.Dp;
import com.pelmeria.android.style.StyleUtil;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.list.HorizontalListStyle;
import com.pelmeria.android.ui.list.ListStyle;
import com.pelmeria.android.ui.text.TextStyle;
import com.pelmeria.android.ui.text.TextUI;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.world.assortment.AssortmentController;
import com.pelmeria.wholesale.component.world.carousel.CarouselNewsController;
import com.pelmeria.wholesale.component.world.fastaccess.FastAccessController;
import com.pelmeria.wholesale.component.world.news.HorizontalNewsGroupController;
import com.pelmeria.wholesale.component.world.news.item.industry.IndustryNewsEntryItem;
import com.pelmeria.wholesale.component.world.news.item.industry.IndustryNewsEntryStyle;
import com.pelmeria.wholesale.component.world.news.item.promotion.PromotionNewsEntryItem;
import com.pelmeria.wholesale.component.world.news.item.promotion.PromotionNewsEntryStyle;
import com.pelmeria.wholesale.databinding.LegacyWorldAssortmentTitleBinding;
import com.pelmeria.wholesale.model.shop.home.WHGroupedNewsHome;
import com.pelmeria.wholesale.service.analytics.WHTrackCategory;
import com.pelmeria.wholesale.service.analytics.WHTrackContext;

/**
 * As a HomeObserver it receives the loaded home, and as the click listener of the assortment
 * header's catalogAll view it raises a ShowAllCatalogsEvent.
 */
public class WHWorldGroupedNewsViewController extends ViewControllerBase implements WorldViewController, HomeObserver<WHGroupedNewsHome>, View.OnClickListener {

    protected static final boolean LOG_DEBUG = false;

    @Inject
    protected ComponentFactory _factory;

    /**
     * Stays null until the first onHomeUpdated, and is replaced on each later update.
     */
    protected WHGroupedNewsHome                 _home;
    /**
     * Handle returned by the load, kept only to unregister this observer in onDestroy; null until
     * onCreateView runs.
     */
    protected Home.Observable                   _homeObservable;

    /**
     * Set only once every section controller has been created at the end of onCreateView; before
     * that, updateViewIfReady must not touch the still-null controllers.
     */
    protected boolean                           _viewReady;
    protected FastAccessController              _fastAccessController;
    protected AssortmentController              _assortmentController;
    protected CarouselNewsController            _carouselNewsController;
    protected HorizontalNewsGroupController     _promotionNewsController;
    protected HorizontalNewsGroupController     _industryNewsController;

    @Override
    public String getTitle() {
        return getContext().getString(R.string.master_title);
    }
    @Override
    public void onAppear(@NonNull final ViewControllerTransition transition) {
        super.onAppear(transition);
        hideNavigationBar();
        // Tracked on every appearance, not only the first.
        getApp().getTracker().trackAppView(WHTrackCategory.World, WHTrackContext.World);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked; here only the assortment header's catalogAll view is
        // registered with this listener.
        handleEvent(new ShowAllCatalogsEvent());
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Started before the controllers exist; if the home comes back during this call,
        // onHomeUpdated only stores it, and the updateViewIfReady call below applies it.
        loadHome();

        final GroupedNewsWorldUI ui = _factory.create(GroupedNewsWorldUI.class);

        // The carousel is added directly, without a section title, ahead of the titled sections.
        _carouselNewsController = _factory.create(CarouselNewsController.class);
        _carouselNewsController.setParentViewController(this);
        ui.addComponent(_carouselNewsController.getCarousel());
        _carouselNewsController.reapplyStyle();

        // The call order fixes the order in which the sections are added to the UI, with the
        // assortment placed between the two news rows.
        createFastAccessSection(ui);
        createPromotionNews(ui);
        createAssortmentSection(inflater, ui);
        createIndustryNews(ui);

        // The flag is set only after every controller is assigned, so updateViewIfReady can
        // dereference them.
        _viewReady = true;
        updateViewIfReady();

        return ui.getRoot();
    }

    @Override
    public void onDestroy() {
        // The home is loaded with the view, so a screen closed before its view has none.
        if (_homeObservable != null) {
            _homeObservable.removeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDisappear(@NonNull final ViewControllerTransition transition) {
        super.onDisappear(transition);
        showNavigationBar();
    }

    @Override
    public void onHomeUnavailable(@NonNull Ident32 ident, int httpStatus, int errorCode) {
        // Only logs; nothing in the view is changed.
        Log.w("IFXShop", "onHomeUnavailable: error="+errorCode);
    }
    @Override
    public void onHomeUpdated(@NonNull final WHGroupedNewsHome home) {
        _home = home;
        updateViewIfReady();
    }

    /**
     * Pushes the home's ids into the four id-driven controllers. It is called from both
     * onCreateView and onHomeUpdated, so the ids are applied whichever of the two happens last,
     * and again on each later home update; the fast access controller takes no ids here.
     */
    protected void updateViewIfReady() {
        if (_viewReady && _home != null) {
            _assortmentController.setTopDepartmentIds(_home.getTopDepartmentIds());
            _carouselNewsController.setNewsGroupId(_home.getTopNewsGroupId());
            _promotionNewsController.setNewsGroupId(_home.getPromotionNewsGroupId());
            _industryNewsController.setNewsGroupId(_home.getIndustryNewsGroupId());
        }
    }

    protected void createFastAccessSection(@NonNull final GroupedNewsWorldUI ui) {
        _fastAccessController = _factory.create(FastAccessController.class);
        _fastAccessController.setParentViewController(this);
        ui.addSection(R.string.fast_access, _fastAccessController.getListUI());
    }
    protected void createPromotionNews(@NonNull final GroupedNewsWorldUI ui) {
        _promotionNewsController = _factory.create(HorizontalNewsGroupController.class);
        _promotionNewsController.setEnableScrollIndication(false);
        _promotionNewsController.setEventHandler(this);
        _promotionNewsController.setItemClass(PromotionNewsEntryItem.class);
        final PromotionNewsEntryStyle style = _factory.create(PromotionNewsEntryStyle.class);
        final LinearLayoutStyle containerStyle = style.getContainerStyle();
        // The label is measured at the item container's width, so the row reserves room for a
        // two-line title as the title style lays it out.
        final float labelHeight = computePromotionLabelHeight(style.getTitleStyle(), containerStyle.getWidth());
        // Row height is the item's content height: for example, top padding 8, icon 120, label 40
        // and bottom padding 8 give 176 dp, and createListStyle then adds its own vertical
        // padding.
        final ListStyle listStyle = createListStyle(containerStyle.getPaddingTop() +style.getImageStyle().getIconStyle().getHeight() +
                labelHeight + containerStyle.getPaddingBottom());
        _promotionNewsController.applyStyle(listStyle);
        ui.addSection(R.string.promotions_news, _promotionNewsController.getNews());
    }
    protected void createIndustryNews(@NonNull final GroupedNewsWorldUI ui) {
        _industryNewsController = _factory.create(HorizontalNewsGroupController.class);
        _industryNewsController.setEnableScrollIndication(false);
        _industryNewsController.setEventHandler(this);
        _industryNewsController.setItemClass(IndustryNewsEntryItem.class);
        final IndustryNewsEntryStyle style = _factory.create(IndustryNewsEntryStyle.class);
        // Industry items have a fixed container height, so no measuring is needed.
        final ListStyle listStyle = createListStyle(style.getContainerStyle().getHeight());
        _industryNewsController.applyStyle(listStyle);
        ui.addSection(R.string.industry_news, _industryNewsController.getNews());
    }

    /**
     * Builds a full-width horizontal list style whose height is the given item height plus top and
     * bottom padding; with a vertical padding of 9, an item of 176 dp gives a 194 dp list. One
     * device-dependent horizontal value serves as item spacing and as left and right padding, and
     * with clipToPadding off, items are drawn into the padding while scrolling.
     */
    @NonNull
    protected ListStyle createListStyle(@Dp final float height) {
        final ListStyle listStyle = _factory.create(HorizontalListStyle.class);
        listStyle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listStyle.setClipToPadding(false);
        final float verticalPadding = StyleUtil.getValueForDevice(9, 16);
        listStyle.setPaddingTop(verticalPadding);
        listStyle.setPaddingBottom(verticalPadding);
        final float horizontalPadding = StyleUtil.getValueForDevice(21, 24);
        listStyle.setSpacing(horizontalPadding);
        listStyle.setPaddingRight(horizontalPadding);
        listStyle.setPaddingLeft(horizontalPadding);
        listStyle.setHeight(height + verticalPadding + verticalPadding);
        return listStyle;
    }

    protected void createAssortmentSection(@NonNull final LayoutInflater inflater, @NonNull final GroupedNewsWorldUI ui) {
        // The header comes from a data-binding layout and is wrapped as a plain component, so it
        // sits in the UI like any other part.
        final LegacyWorldAssortmentTitleBinding assortmentBinding = LegacyWorldAssortmentTitleBinding.inflate(inflater);
        ui.addComponent(new ComponentUIBase(assortmentBinding.getRoot()));
        final TextStyle titleStyle = _factory.create(GroupedNewsWorldStyle.class).getTitleStyle();
        titleStyle.setPaddingBottom(0);
        assortmentBinding.setTitleStyle(titleStyle);
        // The action text takes its style from a second GroupedNewsWorldStyle and gets the action
        // color with zero side and bottom padding; the chevron is tinted with the same color.
        final GroupedNewsWorldStyle style = _factory.create(GroupedNewsWorldStyle.class);
        final TextStyle actionStyle = style.getTitleStyle();
        actionStyle.setTextColorStateList(style.getActionColor());
        actionStyle.setPaddingRight(0);
        actionStyle.setPaddingLeft(0);
        actionStyle.setPaddingBottom(0);
        assortmentBinding.setActionStyle(actionStyle);
        final ImageStyle chevronStyle = _factory.create(ImageStyle.class);
        chevronStyle.setTintColorStateList(style.getActionColor());
        chevronStyle.setPaddingLeft(6);
        chevronStyle.setPaddingRight(StyleUtil.getValueForDevice(16, 24));
        assortmentBinding.setChevronStyle(chevronStyle);
        // Clicks on catalogAll reach onClick, which raises ShowAllCatalogsEvent.
        assortmentBinding.catalogAll.setOnClickListener(this);

        // The assortment itself follows its header, without a section title.
        _assortmentController = _factory.create(AssortmentController.class);
        _assortmentController.setEventHandler(this);
        ui.addComponent(_assortmentController.getAssortment());
    }


    protected void loadHome() {
        _homeObservable = WHGroupedNewsHome.load(this);
    }

    protected void showNavigationBar() {
        updateNavigationBarVisibility(View.VISIBLE);
    }
    protected void hideNavigationBar() {
        updateNavigationBarVisibility(View.GONE);
    }
    /**
     * Changes the bar only when a toolbar exists, the device is not a tablet and the visibility
     * differs, so on tablets the bar is always left as it is.
     */
    protected void updateNavigationBarVisibility(final int visibility) {
        final App app = App.getInstance();
        final Toolbar navigationBar = getNavigationBar();
        if ((null != navigationBar) && !app.isTablet() && (navigationBar.getVisibility() != visibility)) {
            navigationBar.setVisibility(visibility);
        }
    }

    /**
     * Returns the height in dp of a two-line label in the given style, at most width dp wide. A
     * throwaway TextUI holding the sample text is styled and measured with an AT_MOST width and an
     * unspecified height, and its measured pixel height is converted back to dp.
     */
    protected float computePromotionLabelHeight(final TextStyle style, @Dp final float width) {
        final FrameLayoutUI frame = _factory.create(FrameLayoutUI.class);
        final TextUI labelUI = _factory.create(TextUI.class);
        frame.addChild(labelUI);
        labelUI.setText("First\nSecond");
        labelUI.applyStyle(style);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(StyleUtil.dpToPixel(width), View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final View rootView = labelUI.getRoot();
        rootView.measure(widthSpec, heightSpec);

        return StyleUtil.pixelToDp(rootView.getMeasuredHeight());
    }
}
