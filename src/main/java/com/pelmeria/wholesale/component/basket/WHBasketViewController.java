/*
 * Adds a selected-contract header above the wholesale basket's position list. The header is shown
 * only while the signed-in user holds READ_CONTRACT and the basket is not editing, and this is
 * rechecked on role changes and edit toggles. Its text follows the selection through two layers of
 * observers: the user's SelectedContract, and the Contract.Observable it currently points to,
 * which is swapped whenever the selection changes. Tapping the header opens contract selection,
 * and onDestroy drops all three registrations.
 */
package com.pelmeria.wholesale.component.basket;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.android.common.widget.HeaderView;
import com.pelmeria.android.component.basket.BasketViewController;
import com.pelmeria.android.component.basket.DefaultBasketViewController;
import com.pelmeria.android.component.common.positionlists.PositionListView;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.user.User;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractObserver;
import com.pelmeria.android.model.user.contract.SelectedContract;
import com.pelmeria.android.model.user.contract.SelectedContractObserver;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.contract.ContractSelectionViewController;

@Product(productId = BasketViewController.class, path = "commerce/wholesale")
public class WHBasketViewController extends DefaultBasketViewController implements SelectedContractObserver, RoleObserver, ContractObserver {

  private static final boolean LOG_DEBUG = false;
  private HeaderView _contractHeader;
  private Contract.Observable _contractObservable;

  @Override
  public void onContractUpdated(Contract contract) {
    updateContractView(contract);
  }

  @Override
  public View onCreateView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.position_list_view, null);

    _positionListView = view.findViewById(R.id.list);
    // The header must exist and _positionListView be set before updateContractItem, which adds the
    // header to that list or removes it.
    _contractHeader = createContractHeader(inflater);
    updateContractItem();
    setupPositionListView(_positionListView);

    // Observers are registered only after the header is built because their callbacks write into
    // it.
    User user = getApp().getSignedInUser();
    user.getSelectedContract().addObserver(this, true);
    user.addRoleObserver(this, false);

    return view;
  }

  @Override
  public void onDestroy() {
    getApp().getSignedInUser().removeRoleObserver(this);
    getApp().getSignedInUser().getSelectedContract().removeObserver(this);
    // Stays null if no selection has supplied a contract to observe.
    if (_contractObservable != null) {
      _contractObservable.removeObserver(this);
    }
    super.onDestroy();
  }

  @Override
  public void onRoleUpdated(Role role) {
    updateContractItem();
  }

  @Override
  public void onSelectedContractUpdated(SelectedContract selectedContract) {
    // A null SelectedContract is ignored, leaving the current contract observation and header text
    // in place.
    if (selectedContract != null) {
      Contract.Observable contract = selectedContract.getContract();

      // Unhooking the old contract first stops updates from a previously selected contract from
      // overwriting the header.
      if (_contractObservable != null) {
        _contractObservable.removeObserver(this);
      }

      _contractObservable = contract;

      if (contract != null) {
        contract.addObserver(this, true);
      } else {
        // With no contract, the header falls back to the no-contract text.
        updateContractView(null);
      }
    }
  }

  @Override
  protected void toggleEditMode() {
    super.toggleEditMode();
    // Runs after the parent's toggle so the header reflects the current _editing value.
    updateContractItem();
  }

  protected HeaderView createContractHeader(LayoutInflater inflater) {
    HeaderView header = new HeaderView(getContext());
    // inflate with a root attaches the row to header and returns header, so the click listener
    // covers the whole header.
    View view = inflater.inflate(R.layout.list_item_selected_contract, header);
    view.setOnClickListener((buttonView) -> {
          Intent intent = new Intent(getContext(), ContractSelectionViewController.class);
          getNavigationController().addViewController(intent);
        }
    );

    return header;
  }

  protected void updateContractView(Contract contract) {
    TextView textView = _contractHeader.findViewById(R.id.text);
    String text = null;

    if (contract != null) {
      text = contract.getName();
    }

    // Covers both a missing contract and a contract without a name.
    if (text == null) {
      text = getContext().getString(R.string.no_contract_selected);
    }

    textView.setText(text);
  }

  private void updateContractItem() {
    boolean hasPermission = getApp().getSignedInUser().hasPermission(Permission.READ_CONTRACT);

    if (hasPermission && !_editing) {
      showContractItem();
    } else {
      hideContractItem();
    }
  }

  private void hideContractItem() {
    // The header is removed from the list before hiding, and shown before being added in
    // showContractItem.
    _positionListView.removeHeaderView(_contractHeader);
    _contractHeader.hide();
  }

  private void showContractItem() {
    _contractHeader.show();
    _positionListView.addHeaderView(_contractHeader);
  }

}
