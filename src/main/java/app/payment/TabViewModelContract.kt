/*
 * Adds nothing to TabStateSource and serves as the tab contract that TabViewModel implements.
 */
package app.payment

interface TabViewModelContract : TabStateSource
