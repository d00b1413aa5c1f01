package com.pelmeria.android.component.common.positionlists;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmeria.android.model.entitylist.EntityList;
import com.pelmeria.android.model.entitylist.SelectionEntityList;
import com.pelmeria.android.model.selection.ChoiceMode;
import com.pelmeria.android.model.selection.SelectionModel;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.ifxshop.R;

import java.util.List;

/**
 * The rows of a list of positions. In edit mode each row shows whether its position is selected.
 */
public class PositionListAdapter extends BaseAdapter {

    private final Context _context;
    private final EntityList<Position> _positions = new EntityList<>(new Position[0]);
    private final SelectionEntityList<Position> _selection = new SelectionEntityList<>(_positions, ChoiceMode.MULTIPLE);
    private boolean _editing;

    public PositionListAdapter(@NonNull Context context) {
        _context = context;
        _selection.addSelectionObserver(list -> notifyDataSetChanged(), false);
    }

    public void setPositions(@NonNull List<Position> positions) {
        _positions.setEntities(positions);
    }

    public SelectionEntityList<Position> getSelection() {
        return _selection;
    }

    public boolean isEditing() {
        return _editing;
    }

    /**
     * Entering or leaving edit mode deselects all positions.
     */
    public void setEditing(boolean editing) {
        _editing = editing;
        for (SelectionModel<Position> model : _selection.getSelectionModels()) {
            model.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _positions.getEntities().size();
    }

    @Override
    public Position getItem(int position) {
        return _positions.getEntities().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(_context).inflate(R.layout.list_item_position, parent, false);
        Position position = getItem(index);
        String text = position instanceof StandardArticlePosition
                ? String.valueOf(((StandardArticlePosition) position).getArticleId().getId32()) : position.getId().getKey();
        ((TextView) view.findViewById(R.id.text)).setText(text);
        ((TextView) view.findViewById(R.id.quantity)).setText(String.valueOf(position.getQuantity()));
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setVisibility(_editing ? View.VISIBLE : View.GONE);
        checkBox.setChecked(_selection.getSelectionModel(position).isSelected());
        return view;
    }
}
