package com.pelmeria.android.component.search.attribute;

import android.content.Intent;

import com.pelmeria.android.ifxcore.identifier.Ident32;

/**
 * The tablet's search within a department. Intent extras: "departmentId" (Ident32), or
 * "departmentIds" and "articleIds" (Ident32[]) for a department that the server does not know;
 * "extraDepartmentTitle" (the title), {@link Intent#EXTRA_TEXT} (the text searched first) and
 * "trackContext".
 */
public class DepartmentAttributeSearchTabletController extends DefaultAttributeSearchTabletController {

    private String _departmentTitle;

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = getIntent();
        Ident32 departmentId = (Ident32) intent.getSerializableExtra("departmentId");
        if (departmentId != null) {
            _searchEngine.setScope(new Ident32[]{departmentId}, null);
        } else if (intent.hasExtra("departmentIds") || intent.hasExtra("articleIds")) {
            _searchEngine.setScope((Ident32[]) intent.getSerializableExtra("departmentIds"), (Ident32[]) intent.getSerializableExtra("articleIds"));
        }
        _departmentTitle = intent.getStringExtra("extraDepartmentTitle");
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            _actionBarSearchController.setQuery(text);
        }
    }

    @Override
    public String getTitle() {
        return _departmentTitle != null ? _departmentTitle : super.getTitle();
    }
}
