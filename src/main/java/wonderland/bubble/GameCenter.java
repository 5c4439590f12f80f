/*
 * An empty public class with no fields, methods or behaviour.
 */
package wonderland.bubble;

public class GameCenter {
}
