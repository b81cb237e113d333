package model;

/**
 * The list item a GraphHolder is built with.
 */
public class ListItem {
}
