/*
 * Response model holding a list of transfer results, initialised empty rather than null.
 */
package com.beltezo.android.zjcx.model.receive;

import java.util.ArrayList;
import java.util.List;

public class JsonTransferModel extends JsonBaseModel{
	
	public List<JsonTransferResult> result=new ArrayList<JsonTransferResult>();
	
}
