package model;

import dagger.Lazy;

/**
 * What DependencyGraph.get builds: the primary and list items, and the map and set fetched on first use.
 */
public final class GraphHolder {
    public final PrimaryItem primaryItem;
    public final Lazy dependencyMap;
    public final ListItem listItem;
    public final Lazy set;

    public GraphHolder(PrimaryItem primaryItem, Lazy dependencyMap, ListItem listItem, Lazy set) {
        this.primaryItem = primaryItem;
        this.dependencyMap = dependencyMap;
        this.listItem = listItem;
        this.set = set;
    }
}
