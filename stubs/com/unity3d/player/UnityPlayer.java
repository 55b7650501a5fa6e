// Stand-in for the Unity engine, the host that loads this plug-in: it only logs what Unity would
// hand to the named game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + argument + ")");
    }
}
