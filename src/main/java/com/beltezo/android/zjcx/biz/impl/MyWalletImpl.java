/*
 * Ten request methods share one pattern. The request model is posted as JSON to the single root
 * URL on a background thread, and the reply string is parsed into the matching receive model. That
 * model is then passed back through runInUI. All ten share one future field, so starting any
 * operation replaces the handle of the previous one, and cancel reaches only the newest. On the UI
 * side the listener gets onSuccess or onFailue according to the server's success flag, unless the
 * shared future has been cancelled. Transport failures go to onError instead.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdStatusCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.model.receive.JsonMyDrawCashModel;
import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletPayModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdStatusCheckModel;

import java.util.concurrent.Future;

public class MyWalletImpl extends BaseImpl implements MyWalletBiz {
	/**
	 * Handle of the most recent background request started by any method of this class. The UI
	 * callbacks read it to decide whether to deliver a result.
	 */
	Future future;

	@Override
	public void getQrCode(final PostMyQRCodeModel model,
			final OnPostListener<JsonMyQRCodeModel> listener) {
		// The field is assigned when runInBackground returns, and the callback below reads it
		// later, when runInUI executes it.
		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					// The URL is the same for every method here; only the posted model differs
					// between operations.
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					final JsonMyQRCodeModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonMyQRCodeModel.class);
					// Parsing happens on the worker, and only the finished model is handed to
					// runInUI, so the listener methods are not called from the worker itself.
					runInUI(new Runnable() {

						@Override
						public void run() {
							// If cancel() has been called on the shared future, the result is
							// discarded and the listener hears nothing.
							if (!future.isCancelled()) {
								// A reply with success false is not treated as an error: onFailue
								// receives the server's msg, while onError is kept for a failed
								// post.
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});
				} catch (HttpPostException e) {
					// HttpPostException from the post is the only failure caught. The listener
					// then gets a message from string resources and neither onSuccess nor
					// onFailue.
					onError(listener, getString(R.string.get_qc_erro_tips));
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void passengerMyWallet(final PostPassengerMyWalletModel model,
			final OnPostListener<JsonPassengerMyWalletModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					// Same flow as getQrCode; only the receive type and the fallback message
					// differ.
					final JsonPassengerMyWalletModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonPassengerMyWalletModel.class);

					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// Balance, detail and recharge all share the get_data_erro message, so the
					// text alone does not tell which call failed.
					onError(listener, getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void cancel() {
		if (future != null) {
			// Unlike the message and service classes, this passes true. A request still running on
			// its worker thread is asked to be interrupted, and its later UI delivery is also
			// suppressed.
			future.cancel(true);
		}

	}

	@Override
	public void passengerMyWalletDetail(
			final PostPassengerMyWalletDetailModel model,
			final OnPostListener<JsonPassengerMyWalletDeatilModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// The reply is parsed into its own detail model; a string that does not fit
					// the type is not handled by the catch below.
					final JsonPassengerMyWalletDeatilModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerMyWalletDeatilModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					onError(listener, getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void passengerMyWalletRecharge(
			final PostPassengerMyWalletRechargeModel model,
			final OnPostListener<JsonPassengerMyWalletRechargeModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// Parsed into the recharge receive model; success or msg decides which
					// listener method runs.
					final JsonPassengerMyWalletRechargeModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerMyWalletRechargeModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					onError(listener, getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void getDrawMoney(final PostDrawCashModel model,
			final OnPostListener<JsonMyDrawCashModel> listener) {

		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					// Same post-parse-deliver sequence; only the receive type changes.
					final JsonMyDrawCashModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonMyDrawCashModel.class);

					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// This method alone passes an inline literal message rather than a string
					// resource.
					onError(listener, "查询失败，请检查网络");
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void walletPay(final PostPassengerMyWalletPayModel model,
			final OnPostListener<JsonPassengerMyWalletPayModel> listener) {
		future = runInBackground(new Runnable() {
			@Override
			public void run() {
				String result;
				try {
					result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);
					// Parsed into the pay receive model. The listener is called only after this
					// parse completes.
					final JsonPassengerMyWalletPayModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonPassengerMyWalletPayModel.class);
					
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// The string is read through the static Session.mContext rather than the
					// inherited getString, so Session.mContext must be set before a payment fails.
					onError(listener, Session.mContext
							.getString(R.string.pay_failed_tips));
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void checkPayPassword(
			final PostPassengerPayPwdStatusCheckModel model,
			final OnPostListener<JsonPassengerPayPwdStatusCheckModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// Checks password status with the same flow. A success false reply carries its
					// reason in msg to onFailue.
					final JsonPassengerPayPwdStatusCheckModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerPayPwdStatusCheckModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// Reuses the generic data error text through Session.mContext.
					onError(listener, Session.mContext
							.getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void checkWalletPayingPassword(final PostPassengerPayPwdModel model, 
			final OnPostListener<JsonPassengerPayPwdModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// Parsed into the password receive model. Whether the password matched is left
					// to the listener to read from the model.
					final JsonPassengerPayPwdModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonPassengerPayPwdModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// A failed post reports the generic data error, the same text as the status
					// check above.
					onError(listener, Session.mContext
							.getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void checkPayPasswordReset(
			final PostPassengerPayPwdResetModel model,
			final OnPostListener<JsonPassengerPayPwdResetModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// The reset reply is parsed and delivered the same way as the other password
					// calls.
					final JsonPassengerPayPwdResetModel jsonModel = getHttpConnectRest()
							.fromJson(result,
									JsonPassengerPayPwdResetModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					onError(listener, Session.mContext
							.getString(R.string.get_data_erro));
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void checkSmsCode(final PostCommontSmsCodeCheckModel model,
			final OnPostListener<JsonCommontSmsCodeCheckModel> listener) {
		future = runInBackground(new Runnable() {

			@Override
			public void run() {
				try {
					String result = getHttpConnectRest().httpPostWithJSON(
							Dictionarys.rootUrl(), model);

					// The SMS code check follows the same sequence and also replaces the shared
					// future, so cancel() after this call affects only this request.
					final JsonCommontSmsCodeCheckModel jsonModel = getHttpConnectRest()
							.fromJson(result, JsonCommontSmsCodeCheckModel.class);
					runInUI(new Runnable() {

						@Override
						public void run() {
							if (!future.isCancelled()) {
								if (jsonModel.success) {
									listener.onSuccess(jsonModel);
								} else {
									listener.onFailue(jsonModel.msg);
								}
							}
						}
					});

				} catch (HttpPostException e) {
					// The generic data error message is used, read through Session.mContext.
					onError(listener, Session.mContext.getString(R.string.get_data_erro));
					e.printStackTrace();
				}
			}
		});
	}
	

}
