/*
 * Runs the summary step of checkout. It fetches an order detail for the current checkout data from
 * the checkout service. It then shows the order's positions with quantity and article name, the
 * delivery date and the remark texts. Next carries the place-order title, and the step itself is
 * the listener for it. A request error cancels this step, and a fatal one cancels the whole
 * checkout. The view controller's content is rebuilt from the stored summary and checkout data
 * every time it appears.
 */
package com.pelmeria.android.component.checkout.steps.summary;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.widget.LinearLayout;

import com.pelmeria.android.App;
import com.pelmeria.android.component.checkout.model.CheckoutData;
import com.pelmeria.android.component.checkout.model.CheckoutModel;
import com.pelmeria.android.component.checkout.remoting.CheckoutService;
import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequest;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestDelegate;
import com.pelmeria.android.component.checkout.steps.CheckoutStepBase;
import com.pelmeria.android.component.checkout.steps.CheckoutViewControllerBase;
import com.pelmeria.android.model.shop.article.Article;
import com.pelmeria.android.resources.ResourceId;
import com.pelmeria.android.resources.order.OrderDetail;
import com.pelmeria.android.resources.position.Position;
import com.pelmeria.ifxshop.R;
import com.pelmeria.utils.componentfactory.AssemblyContext;
import com.pelmeria.utils.componentfactory.ComponentAssembly;
import com.pelmeria.utils.componentfactory.ComponentFactory;

import java.util.Map;

/**
 * Shows the server's summary of the order (its positions) with the delivery choices; Next leads
 * to placing the order.
 */
public class SummaryCheckoutStep extends CheckoutStepBase implements ComponentAssembly, CheckoutRequestDelegate<OrderDetail> {

    private GetSummaryRequest _request;
    private SummaryViewController _viewController;

    @Override
    public void assemble(@NonNull ComponentFactory factory, @NonNull AssemblyContext context) {
        _request = factory.create(GetSummaryRequest.class);
        _request.setDelegate(this);
        _viewController = factory.create(SummaryViewController.class);
        _viewController.setListener(this);
        // Only the button text changes here; Next is still reported to this step as listener.
        _viewController.setNextButtonTitle(R.string.place_order);
    }

    @Override
    public void start(@NonNull CheckoutModel checkoutModel) {
        super.start(checkoutModel);
        // The animation runs until the request answers; both success and a plain error stop it.
        startLoadingAnimationCancellable();
        _request.setCheckoutModel(checkoutModel);
        _request.execute();
    }

    @Override
    public void onRequestSuccess(@NonNull CheckoutRequest<OrderDetail> request, @Nullable OrderDetail summary) {
        // The view controller reads these fields in fill, so they must be set before present makes
        // it appear.
        _viewController._summary = summary;
        // This is the model's own checkout data, not a copy, so the screen shows the values as
        // they are when it appears.
        _viewController._data = getCheckoutModel().checkoutData;
        present(_viewController);
        stopLoadingAnimation();
    }

    @Override
    public void onRequestError(@NonNull CheckoutRequest<OrderDetail> request) {
        cancelCheckoutStep();
        stopLoadingAnimation();
    }

    @Override
    public void onRequestFatalError(@NonNull CheckoutRequest<OrderDetail> request) {
        cancelCheckout();
    }

    public static class GetSummaryRequest extends CheckoutRequestBase<OrderDetail, CheckoutService> {

        protected GetSummaryRequest() {
            super(CheckoutService.class, true);
        }

        @Nullable
        @Override
        protected OrderDetail sendRequest(@NonNull CheckoutService service) throws OrderException, FatalOrderException {
            return service.getSummary(getCheckoutData(), getCheckoutId());
        }
    }

    public static class SummaryViewController extends CheckoutViewControllerBase {

        private OrderDetail _summary;
        private CheckoutData _data;
        private LinearLayout _content;

        @Override
        public void onCreate() {
            super.onCreate();
            setTitle(getString(R.string.summary_title));
        }

        @Override
        protected void onCreateContent(@NonNull LinearLayout content) {
            // Only the container is kept; the views are built in onAppear.
            _content = content;
        }

        @Override
        public void onAppear() {
            super.onAppear();
            // Rebuilding on every appearance keeps the screen in step with the latest summary and
            // data, and removeAllViews in fill stops lines from piling up.
            fill(_content);
        }

        private void fill(@NonNull LinearLayout content) {
            content.removeAllViews();
            addText(content, getString(R.string.summary_positions), true);
            for (Position position : _summary.getPositions()) {
                // Looks up the article model by the position's article id in the app's resource
                // model manager.
                Article article = (Article) App.getInstance().getResourceModelManager().getModel(ResourceId.ARTICLE, position.getArticleId());
                // When the article is not available, the key of the article id is shown in place
                // of a name.
                String name = article.isAvailable() ? article.getName() : position.getArticleId().getKey();
                // Each line reads as the quantity, a multiplication sign and the name, for example
                // 2 × followed by the article name.
                addText(content, position.getQuantity() + " × " + name, false);
            }
            addText(content, getString(R.string.summary_delivery), true);
            // No delivery date means as soon as possible. A set date is written as the full
            // weekday name, day, full month name and four-digit year.
            addText(content, _data.deliveryDate == null ? getString(R.string.delivery_date_asap)
                : DateFormat.format("EEEE d MMMM yyyy", _data.deliveryDate), false);
            // Only the remark texts are shown, without their field ids, in the map's iteration
            // order.
            for (Map.Entry<String, String> remark : _data.remarks.entrySet()) {
                addText(content, remark.getValue(), false);
            }
        }
    }
}
