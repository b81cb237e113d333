package t5;

/**
 * Gives the current settings.
 */
public interface g_2 {
    Settings b();
}
