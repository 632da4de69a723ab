/*
 * Wraps a single algorithm id; the empty constructor leaves it 0.
 */
package galberio.halibrary.network;

public class exec_SmartControlAlgorithm
{
	public int myAlgorithmId;
	
	public exec_SmartControlAlgorithm()
	{
	}
	
	public exec_SmartControlAlgorithm(int myAlgorithmId)
	{
		this.myAlgorithmId = myAlgorithmId;
	}
}
