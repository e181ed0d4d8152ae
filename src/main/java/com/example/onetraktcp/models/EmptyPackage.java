/*
 * Marker with no state; ResponseObject.isError treats data of exactly this class as an error.
 */
package com.example.onetraktcp.models;

public class EmptyPackage {

    public EmptyPackage() {

    }
}
