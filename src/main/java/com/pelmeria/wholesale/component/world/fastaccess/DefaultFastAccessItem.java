/*
 * Renders one fast-access tile. assemble builds an image tile with a transparent placeholder and
 * the fast-access item style; setModel then shows the model's drawable and title. setModel relies
 * on the injected context and the tile built in assemble.
 */
package com.pelmeria.wholesale.component.world.fastaccess;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelmeria.android.common.list.item.image.DrawableResourceImageProvider;
import com.pelmeria.android.ui.tiles.ImageTile.ImageTileUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.utils.componentfactory.annotations.Inject;
import com.pelmeria.wholesale.R;

@Product(path = "commerce/wholesale",
        productId = FastAccessItem.class)
public class DefaultFastAccessItem implements FastAccessItem, ComponentAssembly {

    private ImageTileUI _tileUI;
    @Inject
    private Context _context;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _tileUI = factory.create(ImageTileUI.class);

        // The transition duration is 0 while the placeholder is set and 300 from then on, so keep
        // this order if the placeholder call is moved.
        _tileUI.setImageTransitionDuration(0);
        _tileUI.setPlaceholderId( R.drawable.transparent);
        _tileUI.setImageTransitionDuration(300);

        FastAccessItemStyle tileStyle = factory.create(FastAccessItemStyle.class);

        _tileUI.applyStyle(tileStyle);
    }

    @NonNull
    @Override
    public View getView() {
        return _tileUI.getRoot();
    }

    @Override
    public void setModel(@NonNull FastAccessItemModel model) {
        int drawableResourceId = model.getIcon();

        // A new provider is made on each bind, resolving the model's drawable id through the
        // injected context.
        _tileUI.setImageProvider(new DrawableResourceImageProvider(_context, drawableResourceId));
        _tileUI.setTitle(       model.getTitle());
    }
}
