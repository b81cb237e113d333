package collect;

import java.util.HashMap;

/**
 * The edges of a graph: each node mapped to the nodes it depends on.
 */
public final class NodeMap<K, V> extends HashMap<K, V> {
}
