package app.di;

/**
 * No members of its own; it only combines the listed interfaces.
 */
public abstract class ViewComponentBase implements hv.b_2.b_3, jv.a_2 {}
