/*
 * Fills a fixed-height frame with either a news carousel or a single image, chosen from stored ids
 * and the signed-in user's role. assemble builds the frame, both controllers and the image style,
 * then registers as a role observer. setTopViewIds and onRoleUpdated each store their input and
 * call updateView, which picks a variant and swaps the frame's child only when it differs from the
 * one shown. The carousel appears only when a news id is set and the role grants the top-news
 * permission; otherwise the image controller's image is shown.
 */
package com.pelmeria.wholesale.component.world;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup.LayoutParams;

import com.pelmeria.android.App;
import com.pelmeria.android.common.viewcontroller.ViewController;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.android.ui.image.remote.ImageController;
import com.pelmeria.android.ui.layout.frame.FrameLayoutStyle;
import com.pelmeria.android.ui.layout.frame.FrameLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.ui.ComponentUI;
import com.pelmeria.wholesale.component.world.bannerimage.TopImageStyle;
import com.pelmeria.wholesale.component.world.carousel.CarouselNewsController;
import com.pelmeria.wholesale.component.world.top.TopImageAndNewsSizeSpecs;
import com.pelmeria.wholesale.model.authorization.WHPermission;

@Product(
        path = "commerce/wholesale",
        productId = TopViewController.class
)
public class DefaultTopViewController implements TopViewController, ComponentAssembly, RoleObserver {

    /**
     * The ids and role stay null until setTopViewIds or onRoleUpdated supplies them, and any null
     * sends the view to the image branch.
     */
    @Nullable private Ident32 _newsId;
    @Nullable private Ident32 _imageId;
    @Nullable private Role _role;

    @NonNull private ImageController _topImageController;
    @NonNull private CarouselNewsController _carouselNewsController;
    @NonNull private TopImageStyle _topImageStyle;

    /**
     * The child currently in the frame; it is null before the first update and is compared by
     * identity.
     */
    @Nullable private ComponentUI _activeComponent;

    @NonNull private FrameLayoutUI _frameLayoutUI;

    @Override
    public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
        _frameLayoutUI = componentFactory.create(FrameLayoutUI.class);
        FrameLayoutStyle frameLayoutStyle = componentFactory.create(FrameLayoutStyle.class);
        frameLayoutStyle.setWidth(LayoutParams.MATCH_PARENT);
        TopImageAndNewsSizeSpecs sizeSpecs = componentFactory.create(TopImageAndNewsSizeSpecs.class);
        // The frame's height comes from the shared size specs, so the carousel and the image
        // occupy the same height.
        frameLayoutStyle.setHeight(sizeSpecs.getHeight());

        _frameLayoutUI.applyStyle(frameLayoutStyle);

        _carouselNewsController = componentFactory.create(CarouselNewsController.class);
        _topImageController = componentFactory.create(ImageController.class);
        _topImageStyle = componentFactory.create(TopImageStyle.class);
        _topImageController.applyStyle(_topImageStyle);
        // Registration comes last so that every controller exists before a role callback can reach
        // updateView.
        App.getInstance().getSignedInUser().addRoleObserver(this, true);
    }

    @Override
    @NonNull
    public ComponentUI getComponent() {
        return _frameLayoutUI;
    }

    @Override
    public void setParentViewController(@NonNull ViewController parentViewController) {
        // Only the carousel receives the parent controller; the image path does not use it.
        _carouselNewsController.setParentViewController(parentViewController);
    }

    @Override
    public void setTopViewIds(@Nullable Ident32 newsId, @Nullable Ident32 imageId) {
        _newsId = newsId;
        _imageId = imageId;
        updateView();
    }

    @Override
    public void onRoleUpdated(Role newRole) {
        _role = newRole;
        updateView();
    }

    private void updateView() {
        ComponentUI variant = getComponentVariant();
        switchComponentVariantIfNeeded(variant);
    }

    /**
     * Get the active component for the top view.
     * Priority is given to news.
     *
     * @return the active component
     */
    private ComponentUI getComponentVariant() {
        // Example: a news id is set but the role lacks the top-news permission, so the image
        // branch runs. If the image id is also null, setImageId is skipped and the controller's
        // earlier image is returned.
        if(_newsId == null || _role == null || !_role.hasPermission(WHPermission.TOP_NEWS)) {
            if(_imageId != null) {
                _topImageController.setImageId(_imageId);
            }
            return _topImageController.getImage();
        }
        // The news id is passed on each call, even when the carousel is already the active child.
        _carouselNewsController.setNewsGroupId(_newsId);
        return _carouselNewsController.getCarousel();
    }

    private void switchComponentVariantIfNeeded(@Nullable ComponentUI variant) {
        // If the controller returns the same instance as before, the frame is left untouched.
        if (variant != _activeComponent) {
            _frameLayoutUI.removeChild(_activeComponent);
            _activeComponent = variant;
            if (variant != null) {
                _frameLayoutUI.addChild(variant);
                // The image style is reapplied every time an image becomes the active child.
                if (variant instanceof ImageUI) {
                    _topImageController.applyStyle(_topImageStyle);
                }
            }
        }
    }
}
