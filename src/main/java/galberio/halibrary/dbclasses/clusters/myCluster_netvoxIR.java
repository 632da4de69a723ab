/*
 * Holds the list of myMobileNetvoxIR_ZBtoIR entries for a Netvox infrared cluster. The no-argument
 * constructor leaves the list null.
 */
package galberio.halibrary.dbclasses.clusters;

import galberio.halibrary.dbclasses.myMobileNetvoxIR_ZBtoIR;

import java.util.ArrayList;

// Cluster, Netvox Infrared
public class myCluster_netvoxIR {
    public ArrayList<myMobileNetvoxIR_ZBtoIR> mArray;

    //==================================================================
    public myCluster_netvoxIR (){

    }
    /**
     * Keeps the caller's list reference as given, so later changes to that list show here.
     */
    public myCluster_netvoxIR (ArrayList<myMobileNetvoxIR_ZBtoIR> array){
        this.mArray = array;
    }
}
