/*
 * Groups one automation algorithm: its name, description, enable flag, create and modify times,
 * and lists of triggers, conditions and actions. The lists start null and must be set by whoever
 * builds the object.
 */
package galberio.halibrary.dbclasses.smart_control;

import java.util.ArrayList;

public class SmartAlgorithm {
	public int Id;
	public Long createTime;
	public Long modifyTime;
	public String Name;
	public String Description;
	public ArrayList<SmartControlCondition> triggers;  		//массив тригеров
	public ArrayList<SmartCondition> conditions;  			//массив всех условий
	public ArrayList<SmartAction> actions;   				//массив действий по этому условию
	public boolean Enable;

	public String getName() {
		return Name;
	}

	public String getDescription() {
		return Description;
	}
}
