// Stand-in for the Minecraft 1.5.2 server's plugin API.
package org.bukkit;

/** The stand-in's dropped items keep no place. */
public class Location {
}
