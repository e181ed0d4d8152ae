/*
 * Declares an IFoodProvider implementation that has no members.
 */
package com.quadaza.dataLayer.server.usage.food;

public class FoodProviderFatsecretImpl implements IFoodProvider {
}
