/*
 * Performs the in-store checkout call. sendRequest turns the checkout data's user positions into a
 * map keyed by position ID and passes it, with the branch location ID, to
 * TUCheckoutService.inStoreCheckout. The returned acceptance message becomes the request's result.
 * setBranchLocationId must be called before the request executes.
 */
package com.pelmeria.sonepar.nl.component.checkout.instore;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelmeria.android.component.checkout.remoting.FatalOrderException;
import com.pelmeria.android.component.checkout.remoting.OrderException;
import com.pelmeria.android.component.checkout.steps.CheckoutRequestBase;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.resources.position.Position;
import com.pelmeria.sonepar.nl.component.checkout.TUCheckoutService;
import com.pelmeria.utils.componentfactory.Product;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Product(path = "commerce/wholesale/nl", productId = InstoreCheckoutRequest.class)
public class SoneparNLInstoreCheckoutRequest extends CheckoutRequestBase<String, TUCheckoutService> implements InstoreCheckoutRequest {
    private static final boolean CAN_CANCEL = true;

    private String _branchLocationId;

    protected SoneparNLInstoreCheckoutRequest() {
        // Passes TUCheckoutService as the service type and marks the request as cancelable.
        super(TUCheckoutService.class, CAN_CANCEL);
    }

    @Override
    public void setBranchLocationId(@NonNull String branchLocationId) {
        _branchLocationId = branchLocationId;
    }

    @Nullable
    @Override
    protected String sendRequest(@NonNull TUCheckoutService service) throws OrderException, FatalOrderException {
        Map<IdentByteArray, Position> positions = transformPositions(getCheckoutData().positions);

        return service.inStoreCheckout(_branchLocationId, positions);
    }

    private Map<IdentByteArray, Position> transformPositions(@Nullable List<com.pelmeria.android.model.user.position.Position> positions) {
        // LinkedHashMap keeps the list order; a repeated ID keeps its first slot but takes the
        // later Position value.
        Map<IdentByteArray, Position> ret = new LinkedHashMap<>();
        // A null list gives an empty map, so the service never receives null.
        if (positions != null) {
            for (com.pelmeria.android.model.user.position.Position position : positions) {
                ret.put(position.getId(), position.getPosition());
            }
        }
        return ret;
    }
}
