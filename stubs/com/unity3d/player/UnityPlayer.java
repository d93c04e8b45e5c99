/*
 * Stand-in for the Unity engine's UnityPlayer, which hosts this plug-in in the game: it keeps
 * every message sent to the game, in order, and prints it.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message as { game object, method, message }. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only records; Unity delivers the message to the game object.
        messages.add(new String[] {gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
    }
}
