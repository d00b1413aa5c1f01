/*
 * Home resource variant that carries three news group ids: top, promotion and industry. The fields
 * are set only through serialization, since nothing else here assigns them, and they are read
 * through plain getters.
 */
package com.pelmeria.wholesale.resources;

import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.resources.home.Home;

public class WHGroupedNewsHome extends Home {

	/**
	 * All three fields are mandatory, with positions 0 to 2.
	 */
	@SerializableField(position = 0, type = 22)
	protected Ident32 _topNewsGroupId;
	@SerializableField(position = 1, type = 22)
	protected Ident32 _promotionNewsGroupId;
	@SerializableField(position = 2, type = 22)
	protected Ident32 _industryNewsGroupId;
	
	/** Override from super class **/
	@Override
	public String toString() {
		
		// The prefix is inserted at index 0 with no separator, so it joins directly onto the
		// parent's text, and each id follows on its own line. An unset id prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.insert(0, "WholesaleGroupedNews"); 
		result.append("Top news group id: ").append(this._topNewsGroupId).append("\n");
		result.append("Promotion news group id: ").append(this._promotionNewsGroupId).append("\n");
		result.append("Industry news group id: ").append(this._industryNewsGroupId).append("\n");
		return result.toString();
	}
	
	
	public Ident32 getTopNewsGroupId() {
		return _topNewsGroupId;
	}
	
	public Ident32 getPromotionNewsGroupId() {
		return _promotionNewsGroupId;
	}
	
	public Ident32 getIndustryNewsGroupId() {
		return _industryNewsGroupId;
	}
}
