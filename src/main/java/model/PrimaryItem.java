package model;

/**
 * The primary item a GraphHolder is built with.
 */
public class PrimaryItem {
}
