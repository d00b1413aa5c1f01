/*
 * A list row that shows one contract as formatted text with a trailing caret. The row is enabled,
 * and the caret visible, only while it holds a contract and the signed-in user's role grants
 * contract update permission. It observes both its contract and the user's role, and each
 * notification recomputes the text, the enabled state and the caret. release must be called when
 * the row is dropped so that neither the role nor the contract keeps it registered.
 */
package com.pelmeria.wholesale.component.account.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.model.authorization.Permission;
import com.pelmeria.android.model.authorization.Role;
import com.pelmeria.android.model.authorization.RoleObserver;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractObserver;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;

public class ContractListItem extends ListItem
    implements ContractObserver, RoleObserver
{
    private LayoutInflater _layoutInflater;
    private TextView _textView;
    private View _caret;
    private Contract _contract;
    private boolean _hasEditPermission;

    public ContractListItem(Context context)
    {
        super(context);
        _layoutInflater = LayoutInflater.from(context);
        View view =
            _layoutInflater.inflate(
                R.layout.list_item_checkable_text_multiline,
                null);
        _textView = (TextView) view.findViewById(R.id.text);
        ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);

        // With a non-null root, inflate attaches the caret layout to widgetFrame and returns
        // widgetFrame itself, so _caret shows or hides the whole frame.
        _caret = _layoutInflater.inflate(R.layout.caret, widgetFrame);

        setView(view);

        // The row stays a role observer until release drops it.
        getApp().getSignedInUser().addRoleObserver(this, true);
    }

    /**
     * Detaches the dropped row from the user's role and from its contract.
     */
    public void release()
    {
        getApp().getSignedInUser().removeRoleObserver(this);
        if (_contract != null)
        {
            _contract.removeObserver(this);
        }
    }

    @Override
    public void onContractUpdated(Contract contract)
    {
        // Formats the contract that was passed in, which for a row is the one set by setContract.
        this.setText(contractToString(contract));
        updateEnabled();
        updateAccessoryView();
    }

    @Override
    public void onRoleUpdated(Role role)
    {
        // Cached so that updateEnabled and updateAccessoryView can use it later, when only the
        // contract changes.
        _hasEditPermission =
            role.hasPermission(Permission.CONTRACT_UPDATE_PERMISSION);

        updateEnabled();
        updateAccessoryView();
    }

    public Contract getContract()
    {
        return _contract;
    }

    /**
     * contract must not be null, because addObserver is called on it; the old contract is unhooked
     * first so a reused row never listens to two contracts.
     */
    public void setContract(Contract contract)
    {
        if (_contract != null)
        {
            _contract.removeObserver(this);
        }
        _contract = contract;
        contract.addObserver(this, true);
    }

    protected CharSequence contractToString(Contract contract)
    {
        // A new formatter is created through the Factory on each call.
        ContractFormatter formatter =
            Factory.instance.create(ContractFormatter.class, _context);

        return formatter.format(contract);
    }

    private void setText(CharSequence text)
    {
        _textView.setText(text);
    }

    private void updateAccessoryView()
    {
        boolean showAccessoryView =
            _contract != null && _hasEditPermission;

        _caret
            .setVisibility(
                showAccessoryView
                    ? View.VISIBLE
                    : View.GONE);
    }

    private void updateEnabled()
    {
        setEnabled(_contract != null && _hasEditPermission);
    }

}
