/*
 * Holds one action of a smart-control algorithm as plain public fields, and derives its icon and
 * condition label from conditionMode. Each conditionMode from 0 to 3 picks a drawable looked up by
 * name and a string resource. Any other value gives icon id 0 and an empty label.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class SmartAction {
	public int Id;
	public int myAlgorithmId;
	/**
	 * Expected range is 0–3. getIconId and getConditionName share this mapping, so a new mode
	 * needs a case in both.
	 */
	public int conditionMode;

	public ACTION_TYPE actionType;		//тип действия
	public int myEndPointsId;			//id endpoint устройства, которое принимает сигнал

	public Short clusterId;
	public Short ManufactureCode;
	public byte[] valueBytes;
	public byte[] secondValueBytes;
	public boolean Enable;


	public SmartAction(){

	}

	/**
	 * Stores the byte arrays as given, not copies, so later changes the caller makes to them show
	 * up here.
	 */
	public SmartAction(int id, int myAlgorithmId, int conditionMode,
					   ACTION_TYPE actionType, int myEndPointsId,
					   Short clusterId, Short ManufactureCode,
					   byte[] valueBytes, byte[] secondValueBytes,
					   boolean enable) {
		Id = id;
		this.myAlgorithmId = myAlgorithmId;
		this.conditionMode = conditionMode;
		this.actionType = actionType;
		this.myEndPointsId = myEndPointsId;
		this.clusterId = clusterId;
		this.ManufactureCode = ManufactureCode;
		this.valueBytes = valueBytes;
		this.secondValueBytes = secondValueBytes;
		Enable = enable;
	}

	/**
	 * Looks the drawable up by name at run time with Resources.getIdentifier, which returns 0 when
	 * no such drawable exists in the app package. 0 is also the result for a mode outside 0–3.
	 */
	public int getIconId(Context context) {

		int iconId = 0;
		switch (conditionMode){
			case 0: iconId = context.getResources().getIdentifier("smartcontrol_action_true_all", "drawable", context.getPackageName()); break;
			case 1: iconId = context.getResources().getIdentifier("smartcontrol_action_true_one", "drawable", context.getPackageName()); break;
			case 2: iconId = context.getResources().getIdentifier("smartcontrol_action_false_all", "drawable", context.getPackageName()); break;
			case 3: iconId = context.getResources().getIdentifier("smartcontrol_action_false_one", "drawable", context.getPackageName()); break;
		}
		return iconId;
	}

	/**
	 * Mode 2, for example, reads smart_dialog_addSmartaction_condition_02.
	 */
	public String getConditionName(Context context) {
		String conditionString = "";
		switch (conditionMode){
			case 0: conditionString =  context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_condition_00); break;
			case 1: conditionString =  context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_condition_01); break;
			case 2: conditionString =  context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_condition_02); break;
			case 3: conditionString =  context.getResources().getString(HalibraryResourceIds.StringIds.smart_dialog_addSmartaction_condition_03); break;
		}
		return conditionString;


	}
}
