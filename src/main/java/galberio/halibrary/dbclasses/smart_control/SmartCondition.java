package galberio.halibrary.dbclasses.smart_control;

public class SmartCondition {
	public int Id;
	public int myAlgorithmId;

	public int Type;

	/**
	 * Decode with COMPARE_CONDITION.fromByte, which gives null for codes with no constant.
	 */
	public byte compareCondition;

	/**
	 * These values are boxed, so any of them may be null when a mode does not use it.
	 */
	public Long firstValue;		//значение правого параметра в сравнении
	public Long secondValue;		//значение правого параметра в сравнении (для between или value1 мода)
	public Long thirdValue;		//значение правого параметра в сравнении (для value1 мода)
	public Long fourthValue;		//значение правого параметра в сравнении (для value1 мода)
	public int valueFlags;		//0000 0000 0000 0000 0000 0000 0000 0000 //биты разные

	public boolean Enable;



	public SmartCondition() {

	}

	public SmartCondition(int id, int myAlgorithmId, int type, byte compareCondition,
						  Long firstValue, Long secondValue, Long thirdValue, Long fourthValue, int valueFlags,
						  boolean Enable) {
		Id = id;
		this.myAlgorithmId = myAlgorithmId;
		this.Type = type;
		this.compareCondition = compareCondition;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
		this.valueFlags = valueFlags;
		this.Enable = Enable;
	}

}
