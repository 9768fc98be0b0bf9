package io.dcloud.H5A9C1555.code.shopping.details.fragment.details;

/**
 * 用于沟通Model和View层的桥梁
 *
 */

public class DetailsPresenter extends DetailsContract.Presenter {

}
