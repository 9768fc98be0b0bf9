/*
 * Empty model for DetailsContract.Model, adding no members of its own.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.details;

public class DetailsModel implements DetailsContract.Model {

}
