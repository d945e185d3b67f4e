package uimodel

/** What the chat SDK's modal sheet is handed to take its window down once the sheet is dismissed. */
interface ModalDisposer
