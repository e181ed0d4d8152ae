/*
 * Package-private interface with no methods, implemented by FoodProviderFatsecretImpl.
 */
package com.quadaza.dataLayer.server.usage.food;

interface IFoodProvider {
}
