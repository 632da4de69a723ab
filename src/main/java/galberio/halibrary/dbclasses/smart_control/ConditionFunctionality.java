/*
 * Produces the display name of what a smart-control condition watches, chosen from a cluster id,
 * an attribute id and a condition id. The single static method first tries exact cluster and
 * attribute pairs. For a null attribute, it then tries cluster ids combined with condition id -1
 * or -2. The -2 combinations are the same cluster and null-attribute cases that
 * COMPARE_VALUE.getName describes as alarm masks. Anything unmatched gives an empty string, not
 * null.
 */
package galberio.halibrary.dbclasses.smart_control;

import android.content.Context;

import galberio.halibrary.HalibraryResourceIds;

public class ConditionFunctionality {
	/**
	 * Each resource is named after its pair; for example, cluster 0x0300 with attribute 0x4000
	 * reads smart_conditionfunctionality_0300_4000. A non-null context is needed whenever a match
	 * is found.
	 */
	public static String getFunctionalityName(Context context, Short clusterId, Short attributeId, int conditionId){
		// Both ids must be present here because the comparisons unbox the Shorts. A null
		// attributeId skips straight to the second block.
		if (clusterId != null && attributeId != null){
			if (clusterId == 0x0001 && attributeId == 0x0021) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0001_0021);

			if (clusterId == 0x0006 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0006_0000);
			if (clusterId == 0x0008 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0008_0000);
			if (clusterId == 0x0101 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0101_0000);
			if (clusterId == 0x0101 && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0101_0003);

			if (clusterId == 0x0201 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0201_0000);
			if (clusterId == 0x0201 && attributeId == 0x0001) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0201_0001);
			if (clusterId == 0x0201 && attributeId == 0x0002) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0201_0002);
			if (clusterId == 0x0201 && attributeId == 0x001c) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0201_001c);

			if (clusterId == 0x0300 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_0000);
			if (clusterId == 0x0300 && attributeId == 0x0001) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_0001);
			if (clusterId == 0x0300 && attributeId == 0x0003) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_0003);
			if (clusterId == 0x0300 && attributeId == 0x0004) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_0004);
			if (clusterId == 0x0300 && attributeId == 0x0007) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_0007);
			if (clusterId == 0x0300 && attributeId == 0x4000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0300_4000);

			if (clusterId == 0x0400 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0400_0000);
			if (clusterId == 0x0402 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0402_0000);
			if (clusterId == 0x0403 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0403_0000);
			if (clusterId == 0x0404 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0404_0000);
			if (clusterId == 0x0405 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0405_0000);
			if (clusterId == 0x0406 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0406_0000);

			if (clusterId == 0x0702 && attributeId == 0x0000) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0702_0000);
			if (clusterId == 0x0702 && attributeId == 0x0400) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0702_0400);
		}
		// Every check here needs attributeId to be null, so a pair with both ids set that missed
		// the first block falls through to the empty string. Condition id -1 is handled only for
		// 0x0500 and 0x0501, and -2 for 0x0500, 0x0501, 0x0001 and 0x0702. Example: cluster 0x0001
		// with a null attribute and -1 returns the empty string.
		if (clusterId != null){
			if (clusterId == 0x0500 && attributeId == null  && conditionId == -1) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0500_0_1);
			if (clusterId == 0x0501 && attributeId == null  && conditionId == -1) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0501_0_1);

			if (clusterId == 0x0500 && attributeId == null  && conditionId == -2) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0500_0_2);
			if (clusterId == 0x0501 && attributeId == null  && conditionId == -2) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0501_0_2);

			if (clusterId == 0x0001 && attributeId == null  && conditionId == -2) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0001_0_2);

			if (clusterId == 0x0702 && attributeId == null  && conditionId == -2) return context.getResources().getString(HalibraryResourceIds.StringIds.smart_conditionfunctionality_0702_0_2);

		}
		// This returns an empty string where COMPARE_VALUE.getName and COMPARE_CONDITION.getName
		// return null. Callers therefore test this result for emptiness, not null.
		return "";


	}
}
