/*
 * Builds a tablet export button: a vertical LinearLayoutUI that holds a tinted export icon. Clicks
 * on the icon become ExportButtonClickedEvent instances and go to whichever EventHandler was set
 * last. assemble must run before getLinearLayoutUI returns anything or a click can happen, because
 * assemble creates the layout and registers this object as the icon's click listener. Callers use
 * the exposed layout to add more elements below the icon.
 */
package com.pelmeria.wholesale.component.catalog.articledetail.item.article;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelmeria.android.event.events.ExportButtonClickedEvent;
import com.pelmeria.android.event.handler.EventHandler;
import com.pelmeria.android.ui.ComponentUIBase;
import com.pelmeria.android.ui.image.ImageStyle;
import com.pelmeria.android.ui.image.ImageUI;
import com.pelmeria.android.ui.layout.linear.LinearLayoutStyle;
import com.pelmeria.android.ui.layout.linear.LinearLayoutUI;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;
import com.pelmeria.utils.componentfactory.FormFactor;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

/**
 * Export button for the article detail on tablet devices.
 */
@Product(formFactor = FormFactor.TABLET, path = "commerce", productId = TabletArticleDetailExportButton.class)
public class DefaultTabletArticleDetailButton extends ComponentUIBase
    implements TabletArticleDetailExportButton, ComponentAssembly, View.OnClickListener {

  /**
   * State sets for the icon tint are matched in order: a pressed view takes the first color. The
   * empty set matches any state, so it must stay last or it would hide the pressed entry.
   */
  private static final int[][] STATES = { new int[]{android.R.attr.state_pressed}, new int[]{} };

  private LinearLayoutUI _linearLayoutUI;
  private EventHandler _eventHandler;


  /**
   * This method gets called by a ComponentFactory when a component is actually requested.
   *
   * @param componentFactory the Assembly's container
   * @param context          a context object that can be used to inspect the parent widget (if any)
   */
  @Override
  public void assemble(@NonNull ComponentFactory componentFactory, @NonNull AssemblyContext context) {
    // Turning off baseline alignment stops the layout from lining up its children on text
    // baselines.
    _linearLayoutUI = componentFactory.create(LinearLayoutUI.class);
    ((LinearLayout) _linearLayoutUI.getRoot()).setBaselineAligned(false);

    LinearLayoutStyle linearStyle = componentFactory.create(LinearLayoutStyle.class);
    linearStyle.setOrientation(LinearLayout.VERTICAL);
    linearStyle.setLayoutGravity(Gravity.CENTER_VERTICAL);
    linearStyle.setGravity(Gravity.CENTER_HORIZONTAL);
    _linearLayoutUI.applyStyle(linearStyle);

    ImageUI imageUI = componentFactory.create(ImageUI.class);
    imageUI.setImageResourceId(R.drawable.export);
    ImageStyle imageStyle = componentFactory.create(ImageStyle.class);
    imageStyle.setTintColorStateList(createTint());

    imageStyle.setScaleType(ImageView.ScaleType.CENTER);
    imageStyle.setLayoutGravity(Gravity.CENTER_HORIZONTAL);
    imageStyle.setPaddingBottom(10);
    imageStyle.setPaddingTop(10);
    imageUI.applyStyle(imageStyle);
    _linearLayoutUI.addElement(imageUI);
    // Only the icon's view is registered as the click source, so taps elsewhere in the outer
    // layout do not produce an export event.
    imageUI.getRoot().setOnClickListener(this);
    setRoot(_linearLayoutUI.getRoot());
  }

  private ColorStateList createTint() {
    // Color i pairs with STATES[i]: the first color is used when pressed, the second in every
    // other state.
    return new ColorStateList(STATES, new int[] { 0xFFCCCCCC, 0xFFBFBFBF  });
  }

  @Override
  public void setEventHandler(@Nullable EventHandler handler) {
    _eventHandler = handler;
  }

  @Override
  public void onClick(View v) {
    // With no handler set, or after null was set, clicks are dropped without any event.
    if (_eventHandler != null) {
      _eventHandler.handleEvent(new ExportButtonClickedEvent());
    }
  }

  @Override
  public LinearLayoutUI getLinearLayoutUI() {
    return _linearLayoutUI;
  }
}
