/*
 * Pairs a byte-sized SceneId with an int mySceneId; the empty constructor keeps default
 * construction available.
 */
package galberio.halibrary.network;

public class exec_ActivateScene {
    public byte SceneId;
    public int mySceneId;

    public exec_ActivateScene() {	}

    public exec_ActivateScene(byte SceneId, int mySceneId) {
        this.SceneId = SceneId;
        this.mySceneId = mySceneId;
    }
}
