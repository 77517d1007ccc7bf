/*
 * Binds the LiveData values of a PairingDriverViewModel to a booking-details layout and to an
 * included vehicle-info binding. Each of the nine LiveData slots owns one bit of mDirtyFlags, with
 * slot n at bit 1<<n. setViewModel raises 0x200 and invalidateAll raises 0x400. A change reported
 * through onFieldChange sets only its slot's bit. executeBindings later takes and clears the
 * flags, re-reads and re-registers only the LiveData whose bit or a global bit is set, then writes
 * only the views fed by them. The included binding is invalidated, given its model and executed
 * within the same passes.
 */
package app.booking.bindings;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vip.taxi.booking.R;

import app.booking.nav.DriverImageLoaderKt;
import app.cells.TextCellModel;
import app.net.resource.AccessibilityHelperDelegate;
import app.pairing.DriverStatus;
import app.pairing.PairingState;
import app.pairing.TripBindingAdapters;
import app.pairing.finalization.PairingDriverDetailsViewModel;
import app.pairing.finalization.PairingDriverViewModel;
import nt.PaymentMethodItemModel;
import app.drivervehicle.DriverVehicleInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BookingDetailsBinding extends BookingDetailsBaseBinding  {

    /**
     * Describes the one included layout: it sits inside view index 2, and its binding lands at
     * index 13 of the 15-slot array built by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the divider's view id to index 14, so mapBindings finds it by id rather than by binding
     * tag.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(
            15);
        INCLUDES.setIncludes(
            2, new String[] {"layout_driver_vehicle_info_booking"}, new int[] {13}, new int[] {R.layout.layout_driver_vehicle_info_booking});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.list_item_pairing_info_suggestions_divider, 14);
    }
    // fields
    public final FareSummaryBinding driverVehicleInfo;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Runs one binding pass. Each mask combines a slot bit with 0x200 and 0x400, so a value is
     * re-read when it changed itself, when the view model was replaced, or when everything was
     * invalidated. The write blocks at the end reuse the same masks, so a view is only touched
     * when its value was re-read in this pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock is one atomic step. A change flagged on another
        // thread while views are being written sets bits that stay for the next pass instead of
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Local copy so that a setViewModel call during this pass cannot switch models halfway; a
        // null view model leaves every value null or false.
        PairingDriverViewModel viewModel = mViewModel;
        String errorMessageValue;
        String viewModelDriverStatusdescription;
        String viewModelDriverStatussubtitle;
        String viewModelNoticetextValue;
        String driverNameValue;
        DriverVehicleInfo deviceInfo;
        Drawable viewModelNoticeiconDrawable;
        Drawable driverImageValue;
        String viewModelDriverDetailsline1;
        CharSequence viewModelDriverDetailsline2;
        String viewModelDriverStatustitle;
        String pairingCodeValue;
        String viewModelDriverDetailsimageUrl;
        String viewModelNoticedescriptionValue;
        PairingState pairingState;
        int statusVisibility;
        boolean noticeEnabled;

        // 0x7ff covers the nine slot bits plus 0x200 and 0x400; with none of them set, nothing is
        // read.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // Example: the driver-name LiveData changes, so onFieldChange sets 0x1. Then 0x1 &
            // 0x601 is nonzero and the name is re-read, while 0x1 & 0x602 is zero and the image is
            // left alone.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData viewModelDriverName;
                if (viewModel != null) {
                    viewModelDriverName = viewModel.getDriverName();
                } else {
                    viewModelDriverName = null;
                }
                // Registers this binding as observer of the LiveData in slot 0, replacing whatever
                // was registered there before; passing null drops the observer. The slot number
                // must match case 0 in onFieldChange and bit 0x1.
                updateLiveDataRegistration(0, viewModelDriverName);
                if (viewModelDriverName != null) {
                    driverNameValue = (String) viewModelDriverName.getValue();
                } else {
                    driverNameValue = null;
                }
            } else {
                // Placeholder only; the toolbar write below uses the same mask and is skipped.
                driverNameValue = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData<Drawable> viewModelDriverImage;
                if (viewModel != null) {
                    viewModelDriverImage = viewModel.getDriverImage();
                } else {
                    viewModelDriverImage = null;
                }
                updateLiveDataRegistration(1, viewModelDriverImage);
                if (viewModelDriverImage != null) {
                    driverImageValue = viewModelDriverImage.getValue();
                } else {
                    driverImageValue = null;
                }
            } else {
                driverImageValue = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData errorMessage;
                if (viewModel != null) {
                    errorMessage = viewModel.getErrorMessage();
                } else {
                    errorMessage = null;
                }
                updateLiveDataRegistration(2, errorMessage);
                if (errorMessage != null) {
                    errorMessageValue = (String) errorMessage.getValue();
                } else {
                    errorMessageValue = null;
                }
            } else {
                errorMessageValue = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData viewModelPairingCode;
                if (viewModel != null) {
                    viewModelPairingCode = viewModel.getPairingCode();
                } else {
                    viewModelPairingCode = null;
                }
                updateLiveDataRegistration(3, viewModelPairingCode);
                if (viewModelPairingCode != null) {
                    pairingCodeValue = (String) viewModelPairingCode.getValue();
                } else {
                    pairingCodeValue = null;
                }
            } else {
                pairingCodeValue = null;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData viewModelPairingState;
                if (viewModel != null) {
                    viewModelPairingState = viewModel.getPairingState();
                } else {
                    viewModelPairingState = null;
                }
                updateLiveDataRegistration(4, viewModelPairingState);
                if (viewModelPairingState != null) {
                    pairingState = (PairingState) viewModelPairingState.getValue();
                } else {
                    pairingState = null;
                }
            } else {
                pairingState = null;
            }
            // Title, subtitle, description and visibility all come from one DriverStatus, so one
            // bit (0x20) covers them and the status views are rewritten together.
            long driverStatusFlags = dirtyFlags & 0x620L;
            if (driverStatusFlags != 0L) {
                LiveData viewModelDriverStatus;
                if (viewModel != null) {
                    viewModelDriverStatus = viewModel.getDriverStatus();
                } else {
                    viewModelDriverStatus = null;
                }
                updateLiveDataRegistration(5, viewModelDriverStatus);
                DriverStatus driverStatus;
                if (viewModelDriverStatus != null) {
                    driverStatus = (DriverStatus) viewModelDriverStatus.getValue();
                } else {
                    driverStatus = null;
                }
                boolean viewModelDriverStatusVisible;
                // A null DriverStatus counts as not visible: both status views become GONE, and
                // their texts and description are cleared.
                if (driverStatus != null) {
                    viewModelDriverStatusdescription = driverStatus.description;
                    viewModelDriverStatussubtitle = driverStatus.subtitle;
                    viewModelDriverStatusVisible = driverStatus.visible;
                    viewModelDriverStatustitle = driverStatus.title;
                } else {
                    viewModelDriverStatusVisible = false;
                    viewModelDriverStatustitle = null;
                    viewModelDriverStatussubtitle = null;
                    viewModelDriverStatusdescription = null;
                }
                if (driverStatusFlags != 0L) {
                    dirtyFlags |= viewModelDriverStatusVisible ? 0x1000L : 0x800L;
                }
                // Example: visible=false gives View.GONE for both statusText and statusSubtext, so
                // they take no space instead of staying merely invisible.
                if (viewModelDriverStatusVisible) {
                    statusVisibility = View.VISIBLE;
                } else {
                    statusVisibility = View.GONE;
                }
            } else {
                // Placeholder only; the status write block checks the same mask and is skipped.
                statusVisibility = 0;
                viewModelDriverStatustitle = null;
                viewModelDriverStatussubtitle = null;
                viewModelDriverStatusdescription = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData viewModelDeviceInfo;
                if (viewModel != null) {
                    viewModelDeviceInfo = viewModel.getDeviceInfo();
                } else {
                    viewModelDeviceInfo = null;
                }
                updateLiveDataRegistration(6, viewModelDeviceInfo);
                if (viewModelDeviceInfo != null) {
                    deviceInfo = (DriverVehicleInfo) viewModelDeviceInfo.getValue();
                } else {
                    deviceInfo = null;
                }
            } else {
                deviceInfo = null;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData viewModelNotice;
                if (viewModel != null) {
                    viewModelNotice = viewModel.getNotice();
                } else {
                    viewModelNotice = null;
                }
                updateLiveDataRegistration(7, viewModelNotice);
                PaymentMethodItemModel viewModelNoticeValue;
                if (viewModelNotice != null) {
                    viewModelNoticeValue = (PaymentMethodItemModel) viewModelNotice.getValue();
                } else {
                    viewModelNoticeValue = null;
                }
                // The notice text, description and click action sit in a nested TextCellModel,
                // while the icon comes from the notice itself. A null notice or a null cell model
                // leaves all of them null.
                TextCellModel cellModel;
                if (viewModelNoticeValue != null) {
                    cellModel = viewModelNoticeValue.cellModel;
                    viewModelNoticeiconDrawable = viewModelNoticeValue.iconDrawable;
                } else {
                    viewModelNoticeiconDrawable = null;
                    cellModel = null;
                }
                Function0<Unit> onClick;
                if (cellModel != null) {
                    viewModelNoticedescriptionValue = cellModel.description;
                    viewModelNoticetextValue = cellModel.text;
                    onClick = cellModel.onClick;
                } else {
                    viewModelNoticedescriptionValue = null;
                    viewModelNoticetextValue = null;
                    onClick = null;
                }
                // the notice field is only enabled when it has a click action
                noticeEnabled = onClick != null;
            } else {
                viewModelNoticedescriptionValue = null;
                viewModelNoticeiconDrawable = null;
                viewModelNoticetextValue = null;
                noticeEnabled = false;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                LiveData driverDetails;
                if (viewModel != null) {
                    driverDetails = viewModel.getDriverDetails();
                } else {
                    driverDetails = null;
                }
                updateLiveDataRegistration(8, driverDetails);
                PairingDriverDetailsViewModel viewModelDriverDetailsValue;
                if (driverDetails != null) {
                    viewModelDriverDetailsValue = (PairingDriverDetailsViewModel) driverDetails.getValue();
                } else {
                    viewModelDriverDetailsValue = null;
                }
                if (viewModelDriverDetailsValue != null) {
                    viewModelDriverDetailsline2 = viewModelDriverDetailsValue.line2;
                    viewModelDriverDetailsimageUrl = viewModelDriverDetailsValue.imageUrl;
                    viewModelDriverDetailsline1 = viewModelDriverDetailsValue.line1;
                } else {
                    viewModelDriverDetailsline1 = null;
                    viewModelDriverDetailsline2 = null;
                    viewModelDriverDetailsimageUrl = null;
                }
            } else {
                viewModelDriverDetailsline1 = null;
                viewModelDriverDetailsline2 = null;
                viewModelDriverDetailsimageUrl = null;
            }
        } else {
            // No bit is set: these defaults are never written, because every write block below is
            // skipped too, and only the included binding is run.
            noticeEnabled = false;
            pairingState = null;
            viewModelDriverDetailsimageUrl = null;
            viewModelDriverDetailsline1 = null;
            viewModelDriverDetailsline2 = null;
            viewModelDriverStatustitle = null;
            viewModelDriverStatussubtitle = null;
            errorMessageValue = null;
            viewModelNoticedescriptionValue = null;
            viewModelNoticetextValue = null;
            viewModelDriverStatusdescription = null;
            statusVisibility = 0;
            pairingCodeValue = null;
            viewModelNoticeiconDrawable = null;
            driverImageValue = null;
            driverNameValue = null;
            deviceInfo = null;
        }
        // Write phase; each block's mask equals the mask of the read that produced its value.
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.pairingCodeView, pairingCodeValue);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.errorTextView, errorMessageValue);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            // pairingState is handed to TripBindingAdapters as it is, null included.
            TripBindingAdapters.setPairingState(this.statusView, pairingState);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            // Passes the URL, possibly null, to loadDriverImage together with both text lines.
            DriverImageLoaderKt.loadDriverImage(this.driverImageView, viewModelDriverDetailsimageUrl);
            TextViewBindingAdapter.setText(this.line1View, viewModelDriverDetailsline1);
            TextViewBindingAdapter.setText(this.line2View, viewModelDriverDetailsline2);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, viewModelDriverStatustitle);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusSubtext, viewModelDriverStatussubtitle);
            this.statusSubtext.setVisibility(statusVisibility);
            // The content description is only set when getBuildSdkInt() reports at least 4; title
            // and visibility are set regardless.
            if(getBuildSdkInt() >= 4) {
                this.statusText.setContentDescription(viewModelDriverStatusdescription);
            }
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // Each time the notice changes, a new AccessibilityHelperDelegate holding the notice
            // description replaces the previous one.
            this.noticeField.setAccessibilityDelegate(new AccessibilityHelperDelegate(viewModelNoticedescriptionValue));
            TextViewBindingAdapter.setText(this.noticeField, viewModelNoticetextValue);
            // The layout also stays disabled for a null notice, since noticeEnabled is then false.
            this.inputLayout.setEnabled(noticeEnabled);
            this.inputLayout.setStartIconDrawable(viewModelNoticeiconDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            // The driver image has its own bit (0x2), so a new image updates the end icon without
            // touching the notice text or start icon.
            this.inputLayout.setEndIconDrawable(driverImageValue);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            this.toolbar.setTitle(driverNameValue);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // Hands the vehicle info to the included binding, which binds its own views.
            this.driverVehicleInfo.setModel(deviceInfo);
        }
        // Runs the included binding's pending work now, after setModel, so it shows the new model
        // in this same pass.
        executeBindingsOn(driverVehicleInfo);
    }

    /**
     * mapBindings walks the root view and collects 15 views into an array indexed by binding tag.
     * The array includes the included binding at 13 and the id-mapped divider at 14.
     */
    public BookingDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private BookingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData slots, 0 to 8. Each cast assumes the layout puts that view
        // type at that index; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 9
            , (Button) bindings[12]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (Toolbar) bindings[1]
            , (View) bindings[14]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.pairingCodeView.setTag(null);
        this.errorTextView.setTag(null);
        this.statusView.setTag(null);
        this.driverImageView.setTag(null);
        this.line1View.setTag(null);
        this.line2View.setTag(null);
        this.statusText.setTag(null);
        this.statusSubtext.setTag(null);
        this.noticeField.setTag(null);
        this.inputLayout.setTag(null);
        this.toolbar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // setContainingBinding links the child, so its rebind requests are routed through this
        // binding.
        this.driverVehicleInfo = (FareSummaryBinding) bindings[13];
        if (this.driverVehicleInfo != null) {
            this.driverVehicleInfo.setContainingBinding(this);
        }
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.vip.taxi.R.id.dataBinding, this);
        // Called last, once every field is set, so the first pass binds everything.
        invalidateAll();
    }
    /**
     * Assigns 0x400 rather than ORing it in: that bit alone matches every read mask, so it covers
     * any bits already set. The included binding is invalidated as well, then a pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        driverVehicleInfo.invalidateAll();
        requestRebind();
    }
    /**
     * Reports pending work if this binding has any flag set or the included binding has pending
     * work; the lock is released before asking the child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (driverVehicleInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Raises 0x200 so the next pass re-reads all nine LiveData from the new model. Each
     * updateLiveDataRegistration call then moves its slot's observer to the new LiveData, or drops
     * it when the new model is null.
     */
    @Override
    public void setViewModel(PairingDriverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8257538);
        requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration, in the order 0 to 8 used in executeBindings. Returning true
     * makes the framework schedule a rebind; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return mVMDriverName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return mVMDriverImage((LiveData<Drawable>) object, fieldId);
            case 2 :
                return mVMErrorMessage((MutableLiveData<String>) object, fieldId);
            case 3 :
                return mVMPairingCode((MutableLiveData<String>) object, fieldId);
            case 4 :
                return mVMPairingState((MutableLiveData<PairingState>) object, fieldId);
            case 5 :
                return mVMDriverStatus((MutableLiveData<DriverStatus>) object, fieldId);
            case 6 :
                return mVMDeviceInfo((MutableLiveData<DriverVehicleInfo>) object, fieldId);
            case 7 :
                return mVMNotice((MutableLiveData<PaymentMethodItemModel>) object, fieldId);
            case 8 :
                return mVMDriverDetails((MutableLiveData<PairingDriverDetailsViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks slot 0 dirty with 0x1; any other id returns false and triggers no
     * rebind. The LiveData argument itself is not read.
     */
    private boolean mVMDriverName(MutableLiveData<String> VMDriverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMDriverImage(LiveData<Drawable> VMDriverImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMErrorMessage(MutableLiveData<String> VMErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMPairingCode(MutableLiveData<String> VMPairingCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMPairingState(MutableLiveData<PairingState> VMPairingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMDriverStatus(MutableLiveData<DriverStatus> VMDriverStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMDeviceInfo(MutableLiveData<DriverVehicleInfo> VMDeviceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMNotice(MutableLiveData<PaymentMethodItemModel> VMNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is the highest slot bit; together with 0x200 and 0x400 it forms the 0x700 mask in
     * executeBindings.
     */
    private boolean mVMDriverDetails(MutableLiveData<PairingDriverDetailsViewModel> VMDriverDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding, so its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        driverVehicleInfo.setLifecycleOwner(lifecycleOwner);
    }
}
