/*
 * A list row that shows one contract as multi-line text, with a radio button bound to the
 * contract's SelectionModel. setContract observes the contract and detaches from any previous one.
 * onContractUpdated re-renders the text through ContractFormatter. A click toggles the selection
 * model, so setSelectionModel must be called before the row can be clicked, because onClick uses
 * the model without a null check.
 */
package com.pelmeria.wholesale.component.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmeria.android.common.lists.items.ListItem;
import com.pelmeria.android.common.lists.items.RadioButtonController;
import com.pelmeria.android.common.lists.items.SelectableListItem;
import com.pelmeria.android.common.widget.CheckableLinearLayout;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.contract.Contract;
import com.pelmeria.android.model.user.contract.ContractObserver;
import com.pelmeria.utils.componentfactory.Factory;
import com.pelmeria.wholesale.R;
import com.pelmeria.wholesale.component.account.contract.ContractFormatter;

public class SelectableContractListItem extends ListItem implements ContractObserver,
				SelectableListItem
{

	private SelectionModel<Contract> _selectionModel;
	private RadioButtonController _radioButtonController;
	private TextView _textView;
	private Contract _contract;

	public SelectableContractListItem(Context context)
	{
		super(context);

		// _context is the one stored by ListItem; inflating with a null parent means the XML
		// root's layout params are not applied.
		LayoutInflater inflater = LayoutInflater.from(_context);
		CheckableLinearLayout view = (CheckableLinearLayout) inflater
				.inflate(R.layout.list_item_checkable_text_multiline, null);

		_textView = (TextView) view.findViewById(R.id.text);
		ViewGroup widgetFrame = (ViewGroup) view.findViewById(R.id.widget_frame);

		// The radio button goes into the widget frame and follows whichever selection model
		// setSelectionModel supplies later.
		_radioButtonController = new RadioButtonController(context, widgetFrame);
		setView(view);
	}

	@Override
	public SelectionModel<Contract> getSelectionModel()
	{
		return _selectionModel;
	}

	@Override
	public void onContractUpdated(Contract contract)
	{
		// A formatter is created through Factory on every update and then used to set the row
		// text.
		setText(contractToString(contract));
	}

	@Override
	protected void onClick()
	{
		_selectionModel.toggleSelection();
	}

	public Contract getContract()
	{
		return _contract;
	}

	public void setContract(Contract contract)
	{
		// Detaching the old contract stops its later updates from overwriting the text of this
		// reused row.
		if (_contract != null)
		{
			_contract.removeObserver(this);
		}
		_contract = contract;
		// The contract must be non-null, since addObserver is called on it unconditionally.
		_contract.addObserver(this, true);
	}

	public void setSelectionModel(SelectionModel<Contract> selectionModel)
	{
		_selectionModel = selectionModel;
		_radioButtonController.setSelectionModel(_selectionModel);
	}

	/**
	 * Protected, so a subclass can change the row text without touching the observer wiring.
	 */
	protected CharSequence contractToString(Contract contract)
	{
		ContractFormatter formatter = Factory.instance.create(
				ContractFormatter.class, _context);

		return formatter.format(contract);
	}

	private void setText(CharSequence text)
	{
		_textView.setText(text);
	}
}
