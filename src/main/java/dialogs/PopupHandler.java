package dialogs;

/* Definition of interface for pop up handling */ 
public interface PopupHandler {
}
