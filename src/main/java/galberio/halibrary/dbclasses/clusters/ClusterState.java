/*
 * Mutable view flags shared by clusters; the camera menu starts closed and the list menu starts
 * open.
 */
package galberio.halibrary.dbclasses.clusters;

public class ClusterState {

    boolean cameraMenuOpen = false;
    boolean listMenuOpen = true;

    boolean selectedFlag = false;
    boolean hiddenFlag = false;

}
