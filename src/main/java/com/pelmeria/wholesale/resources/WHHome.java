/*
 * Home resource variant with three optional ids: top news group, top image and promotion news
 * group. Each is filled only by serialization and exposed by a nullable getter.
 */
package com.pelmeria.wholesale.resources;

import android.support.annotation.Nullable;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.home.Home;

public class WHHome extends Home {

	/**
	 * These fields are marked optional, so any of them can be absent.
	 */
	@SerializableField(optional = true, position = 0, type = 22)
	protected Ident32 _topNewsGroupId;
	@SerializableField(optional = true, position = 1, type = 22)
	protected Ident32 _topImageId;
	@SerializableField(optional = true, position = 2, type = 22)
	protected Ident32 _promotionNewsGroupId;
	
	/** Override from super class **/
	@Override
	public String toString() {
		// Same layout as the grouped news home: a "Wholesale" prefix joined to the parent's text
		// with no gap, then one line per id. A missing id prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.insert(0, "Wholesale"); 
		result.append("Top news group id: ").append(this._topNewsGroupId).append("\n");
		result.append("Top image id: ").append(this._topImageId).append("\n");
		result.append("Promotion news group id: ").append(this._promotionNewsGroupId).append("\n");
		return result.toString();
	}
	
	/**
	 * Returns null when the optional field was not set.
	 */
	@Nullable
	public Ident32 getTopNewsGroupId() {
		return _topNewsGroupId;
	}
	@Nullable
	public Ident32 getTopImageId() {
		return _topImageId;
	}
	@Nullable
	public Ident32 getPromotionNewsGroupId() {
		return _promotionNewsGroupId;
	}
}
