/*
 * Edits one contract in a form: either what copyForEditing returns for the contract named by the
 * contractId intent extra, or a new contract with a generated id. onCreate must run before
 * onCreateView, because setupModel sets _contract and the form fields are built from it. Only the
 * Save menu item saves: it validates the form, saves the contract if it is available, notifies the
 * optional ContractSavedListener and navigates back.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelmeria.android.common.lists.FormListView;
import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.android.component.checkout.steps.deliverymethod.viewcontroller.FormUtil;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.model.keyvalue.BeanKeyValueModel;
import com.pelmeria.android.model.keyvalue.KeyValueModel;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.utils.common.SoftKeyboardUtil;
import com.pelmeria.utils.componentfactory.Product;
import com.pelmeria.wholesale.R;

import java.util.List;

@Product(path = "commerce/wholesale", productId = EditContractViewController.class)
public class WHEditContractViewController extends ViewControllerBase implements EditContractViewController
{
    /**
     * Id of the Save item that onPrepareOptionsMenu adds.
     */
    public static final int MENU_NEXT = 11;
    protected IdentByteArray _contractId;
    protected KeyValueModel _contractModel;
    protected Contract _contract;
    protected boolean _editingExistingContract;
    protected FormListView _formView;

    protected List<ListItem> _formItems;

    protected ContractSavedListener _contractSavedListener;

    @Override
    public String getTitle()
    {
        return getContext().getString(R.string.contract);
    }

    @Override
    public void onAppear()
    {
        super.onAppear();
    }

    @Override
    public boolean onBackPressed()
    {
        // Goes back without calling save on the contract.
        SoftKeyboardUtil.hideKeyboard(getContext(), _formView);
        getNavigationController().back();
        return true;
    }

    @Override
    public void onCreate()
    {
        // Null when the intent has no contractId extra, as when the list's New action opens this
        // screen.
        _contractId =
            (IdentByteArray) getIntent()
                .getSerializableExtra("contractId");

        setupModel();

    }

    @Override
    public View onCreateBottomBar(LayoutInflater inflater)
    {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater)
    {
        _formView = new FormListView(getContext());
        _formView.setBackgroundResource(R.color.checkout_background);
        updateFormItems();

        return _formView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case MENU_NEXT:
                onContinue();
                break;
            default:
                break;
        }
        // Every item counts as handled, so nothing reaches the base class.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Clearing first keeps the menu to a single Save item however often it is prepared.
        menu.clear();
        MenuItem item =
            menu.add(Menu.NONE, MENU_NEXT, Menu.NONE, R.string.save);

        MenuItemCompat.setShowAsAction(
            item,
            MenuItemCompat.SHOW_AS_ACTION_ALWAYS
                | MenuItemCompat.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    public Contract getContract()
    {
        return _contract;
    }

    public boolean isEditingExistingContract()
    {
        return _editingExistingContract;
    }

    public void setContractSavedListener(
        ContractSavedListener contractSavedListener)
    {
        _contractSavedListener = contractSavedListener;
    }

    protected List<ListItem> getFormItems()
    {
        Context context = getContext();

        WHContractFieldFactory contractFieldFactory =
            new WHContractFieldFactory(context);

        return contractFieldFactory.buildContractDetailFields(_contract);

    }

    protected void onContinue()
    {
        // Invalid input keeps the screen open and only logs; valid input always navigates back,
        // whether or not the contract was saved.
        if (FormUtil.validateInput(_formItems, getContext()))
        {
            // An unavailable contract is not saved, and the listener is not called.
            if (_contract.isAvailable())
            {
                _contract.save();
                if (_contractSavedListener != null)
                {
                    _contractSavedListener.onContractSaved(_contract);
                }
            }
            SoftKeyboardUtil.hideKeyboard(getContext(), _formView);
            getNavigationController().back();
        }
        else
        {
            Log.e("IFXShop", "invalid input");
        }
    }

    private void setupModel()
    {
        _contract = null;
        if (_contractId != null)
        {
            // The id is expected to name a contract in the signed-in user's list.
            Contract contract =
                getApp().getSignedInUser().getContractList().getContract(_contractId);
            // The form works on what copyForEditing returns; if that is null, the block below
            // creates a new contract instead.
            _contract = contract.copyForEditing();
            _editingExistingContract = true;
        }

        if (_contract == null)
        {
            _contract =
                Contract.create(getApp().getIdGenerator().generateContractId());
        }
        _contractModel = new BeanKeyValueModel(_contract);
    }

    private void updateFormItems()
    {
        _formItems = getFormItems();
        // A null field list leaves the form view without items.
        if (_formItems != null)
        {
            _formView.setItems(_formItems);
        }
    }

    /**
     * Lets the opener react after onContinue has saved a contract.
     */
    public interface ContractSavedListener
    {
        public void onContractSaved(Contract contract);
    }
}
